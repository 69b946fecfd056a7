/*
 * Creates a new AppMainFragment_ViewBinding on each call, which sets the fragment's annotated view
 * fields and click handler from source.
 */
package com.brivono.map.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife looks this class up by name and hands the binding on to AppMainFragment_ViewBinding.
 */
public final class AppMainFragment_ViewBinder implements ViewBinder<AppMainFragment> {
  @Override
  public Unbinder bind(Finder finder, AppMainFragment target, Object source) {
    return new AppMainFragment_ViewBinding<>(target, finder, source);
  }
}
