/*
 * Fills AppAddFragment.recyclerView from the view tree and clears it again. The required lookup
 * throws if the id is missing or has another type. unbind nulls target, so a second call throws.
 */
package com.brivono.map.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.virtualapp.R;

public class AppAddFragment_ViewBinding<T extends AppAddFragment> implements Unbinder {
  protected T target;

  public AppAddFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.xi_swipe_pull_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
