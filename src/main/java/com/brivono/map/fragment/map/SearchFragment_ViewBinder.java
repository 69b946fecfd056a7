/*
 * Returns a new SearchFragment_ViewBinding per call, which sets the list and query field on the
 * fragment; the result must be unbound once.
 */
package com.brivono.map.fragment.map;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife looks this class up by name and hands the binding on to SearchFragment_ViewBinding.
 */
public final class SearchFragment_ViewBinder implements ViewBinder<SearchFragment> {
  @Override
  public Unbinder bind(Finder finder, SearchFragment target, Object source) {
    return new SearchFragment_ViewBinding<>(target, finder, source);
  }
}
