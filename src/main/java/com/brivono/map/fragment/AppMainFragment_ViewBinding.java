/*
 * Binds AppMainFragment's icon, name, package text and list views by id, and sends clicks on the
 * start view to openApp through a debouncing listener. The constructor must run before unbind,
 * which nulls each bound field and the listener; calling unbind twice throws
 * IllegalStateException.
 */
package com.brivono.map.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.virtualapp.R;

public class AppMainFragment_ViewBinding<T extends AppMainFragment> implements Unbinder {
  protected T target;

  private View startView;

  public AppMainFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails if the id is missing or the view has another type, naming the
    // field from the given description.
    target.mImageView = finder.findRequiredViewAsType(source, R.id.xi_app_icon, "field 'mImageView'", ImageView.class);
    target.mName = finder.findRequiredViewAsType(source, R.id.xi_app_text, "field 'mName'", TextView.class);
    target.mPackage = finder.findRequiredViewAsType(source, R.id.xi_app_package, "field 'mPackage'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.xi_swipe_pull_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.xi_app_start, "method 'openApp'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openApp();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.mName = null;
    target.mPackage = null;
    target.recyclerView = null;

    // Clearing the listener stops a late click from calling openApp on an unbound fragment.
    startView.setOnClickListener(null);
    startView = null;

    this.target = null;
  }
}
