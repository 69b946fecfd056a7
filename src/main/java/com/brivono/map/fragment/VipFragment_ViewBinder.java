/*
 * Each call makes a VipFragment_ViewBinding, which sets the plan fields and attaches the tap
 * handlers; unbinding undoes both.
 */
package com.brivono.map.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife looks this class up by name and hands the binding on to VipFragment_ViewBinding.
 */
public final class VipFragment_ViewBinder implements ViewBinder<VipFragment> {
  @Override
  public Unbinder bind(Finder finder, VipFragment target, Object source) {
    return new VipFragment_ViewBinding<>(target, finder, source);
  }
}
