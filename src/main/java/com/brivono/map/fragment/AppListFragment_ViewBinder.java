/*
 * Each call makes a fresh AppListFragment_ViewBinding for the given fragment and source, and the
 * returned Unbinder is the only way to release those bindings.
 */
package com.brivono.map.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife looks this class up by name and hands the binding on to AppListFragment_ViewBinding.
 */
public final class AppListFragment_ViewBinder implements ViewBinder<AppListFragment> {
  @Override
  public Unbinder bind(Finder finder, AppListFragment target, Object source) {
    return new AppListFragment_ViewBinding<>(target, finder, source);
  }
}
