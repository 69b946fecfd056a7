/*
 * Binds AppListFragment's grid and delete bar views by id, and routes clicks on the back_tv view
 * to onClickUser through a debouncing listener. unbind reverses this by nulling the fields and the
 * listener; a second call throws IllegalStateException because target is already null.
 */
package com.brivono.map.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.virtualapp.R;

public class AppListFragment_ViewBinding<T extends AppListFragment> implements Unbinder {
  protected T target;

  private View backTvView;

  public AppListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.xi_swipe_pull_view, "field 'recyclerView'", RecyclerView.class);
    target.mDeleteLayout = finder.findRequiredViewAsType(source, R.id.xi_delete_layout, "field 'mDeleteLayout'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.back_tv, "method 'onClickUser'");
    backTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUser();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.mDeleteLayout = null;

    // Detaching the listener drops its reference to the fragment.
    backTvView.setOnClickListener(null);
    backTvView = null;

    this.target = null;
  }
}
