/*
 * Builds one WalkFragment_ViewBinding per call, and that binding sets the step screen's fields
 * from source until it is unbound.
 */
package com.brivono.map.fragment.walk;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife looks this class up by name and hands the binding on to WalkFragment_ViewBinding.
 */
public final class WalkFragment_ViewBinder implements ViewBinder<WalkFragment> {
  @Override
  public Unbinder bind(Finder finder, WalkFragment target, Object source) {
    return new WalkFragment_ViewBinding<>(target, finder, source);
  }
}
