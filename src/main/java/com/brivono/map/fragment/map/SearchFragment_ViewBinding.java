/*
 * Connects SearchFragment's result list and query field by id and releases both on unbind. Both
 * lookups are required, so a layout missing either id makes the constructor throw. unbind nulls
 * target, so calling it twice throws.
 */
package com.brivono.map.fragment.map;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.virtualapp.R;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  protected T target;

  public SearchFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.xi_swipe_pull_view, "field 'recyclerView'", RecyclerView.class);
    target.editText = finder.findRequiredViewAsType(source, R.id.xi_map_edittext, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.editText = null;

    this.target = null;
  }
}
