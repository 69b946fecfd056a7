/*
 * Each bind call makes a new AppAddFragment_ViewBinding that fills the fragment's view field from
 * source, so every bind needs its own unbind.
 */
package com.brivono.map.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife looks this class up by name and hands the binding on to AppAddFragment_ViewBinding.
 */
public final class AppAddFragment_ViewBinder implements ViewBinder<AppAddFragment> {
  @Override
  public Unbinder bind(Finder finder, AppAddFragment target, Object source) {
    return new AppAddFragment_ViewBinding<>(target, finder, source);
  }
}
