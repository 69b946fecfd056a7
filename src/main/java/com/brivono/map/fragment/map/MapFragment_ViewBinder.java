/*
 * Each bind call returns a new MapFragment_ViewBinding, which fills MapFragment's map, address and
 * button fields from source.
 */
package com.brivono.map.fragment.map;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife looks this class up by name and hands the binding on to MapFragment_ViewBinding.
 */
public final class MapFragment_ViewBinder implements ViewBinder<MapFragment> {
  @Override
  public Unbinder bind(Finder finder, MapFragment target, Object source) {
    return new MapFragment_ViewBinding<>(target, finder, source);
  }
}
