/*
 * Connects WalkFragment's fields and its click handler to the views in its inflated layout. The
 * constructor looks up each required view and assigns it to the target. It also wires the start
 * button to openApp. unbind reverses every assignment so the fragment no longer holds its views.
 */
package com.brivono.map.fragment.walk;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.virtualapp.R;

public class WalkFragment_ViewBinding<T extends WalkFragment> implements Unbinder {
  protected T target;

  private View startView;

  /**
   * Each required lookup fails right away if its id is missing from the layout; the description
   * string names the field in that error.
   */
  public WalkFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.et1 = finder.findRequiredViewAsType(source, R.id.xi_app_1, "field 'et1'", EditText.class);
    target.et2 = finder.findRequiredViewAsType(source, R.id.xi_app_2, "field 'et2'", EditText.class);
    target.textView = finder.findRequiredViewAsType(source, R.id.xi_app_text, "field 'textView'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.xi_app_start, "method 'openApp'");
    startView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks toggles openApp once
    // rather than several times.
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
    // A second unbind call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et1 = null;
    target.et2 = null;
    target.textView = null;

    startView.setOnClickListener(null);
    startView = null;

    this.target = null;
  }
}
