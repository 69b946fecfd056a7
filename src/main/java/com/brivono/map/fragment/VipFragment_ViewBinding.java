/*
 * Fills VipFragment's three plan frames and year hint, and routes taps on each frame and on the
 * pay view to click1, click2, click3 and onClickPay. Every listener is a
 * DebouncingOnClickListener, which drops rapid repeat taps, so a quick double tap on pay does not
 * reach onClickPay twice.
 */
package com.brivono.map.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import io.virtualapp.R;

/**
 * Butter Knife binding for the membership screen: the three plans, the year hint and the pay button.
 */
public class VipFragment_ViewBinding<T extends VipFragment> implements Unbinder {
  protected T target;

  /**
   * Kept here because the fragment has no field for the pay view, and unbind still needs it to
   * detach the listener.
   */
  private View payView;

  /**
   * target is final because the anonymous listeners capture it and call the fragment directly, so
   * they stay live until unbind removes them.
   */
  public VipFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The description strings are used only in the finder's error when a required view is missing
    // or of the wrong type.
    target.frameLayout1 = finder.findRequiredViewAsType(source, R.id.xi_vip_select1, "field 'frameLayout1' and method 'click1'", FrameLayout.class);
    target.frameLayout2 = finder.findRequiredViewAsType(source, R.id.xi_vip_select2, "field 'frameLayout2' and method 'click2'", FrameLayout.class);
    target.frameLayout3 = finder.findRequiredViewAsType(source, R.id.xi_vip_select3, "field 'frameLayout3' and method 'click3'", FrameLayout.class);
    target.textView = finder.findRequiredViewAsType(source, R.id.tv_year_hint, "field 'textView'", TextView.class);
    target.frameLayout1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click1();
      }
    });
    target.frameLayout2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2();
      }
    });
    target.frameLayout3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click3();
      }
    });
    payView = finder.findRequiredView(source, R.id.xi_vip_pay, "method 'onClickPay'");
    payView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPay();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners are removed before the fields are nulled, because the fields are the only way to
    // reach those views. After that, no view holds a reference back to the fragment.
    target.frameLayout1.setOnClickListener(null);
    target.frameLayout2.setOnClickListener(null);
    target.frameLayout3.setOnClickListener(null);
    target.frameLayout1 = null;
    target.frameLayout2 = null;
    target.frameLayout3 = null;
    target.textView = null;

    payView.setOnClickListener(null);
    payView = null;

    this.target = null;
  }
}
