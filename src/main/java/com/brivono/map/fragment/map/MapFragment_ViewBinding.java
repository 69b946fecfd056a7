/*
 * ButterKnife binder that fills MapFragment's map view, address text and location button, and
 * wires the confirm and delete buttons to their handlers. The constructor looks up each view as
 * required, so a missing id fails at bind time rather than later. unbind nulls every field and
 * detaches every listener so the fragment and its views can be released. Calling unbind a second
 * time throws, because `target` is already null.
 */
package com.brivono.map.fragment.map;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;

import io.virtualapp.R;

public class MapFragment_ViewBinding<T extends MapFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener set in the constructor.
   */
  private View okView;

  private View deleteView;

  public MapFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mMapView = finder.findRequiredViewAsType(source, R.id.xi_map, "field 'mMapView'", MapView.class);
    target.mMapAdress = finder.findRequiredViewAsType(source, R.id.xi_map_adress_text, "field 'mMapAdress'", TextView.class);
    target.mLocationBtn = finder.findRequiredViewAsType(source, R.id.xi_map_location_btn, "field 'mLocationBtn'", ImageButton.class);
    view = finder.findRequiredView(source, R.id.xi_map_ok, "method 'onClickLocation'");
    okView = view;
    // The debouncing listener suppresses a second click that arrives before the first has been
    // handled, so one double tap runs onClickLocation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.xi_map_delete, "method 'onClickLocationClean'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocationClean();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // `target` is null only after a previous unbind, so this guard is what rejects a double
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.mMapAdress = null;
    target.mLocationBtn = null;

    okView.setOnClickListener(null);
    okView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
