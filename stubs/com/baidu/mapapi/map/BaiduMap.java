/*
 * Stand-in for the Baidu map SDK (not served): no tiles are drawn; the map is a plain view.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    LatLng center = new LatLng(39.9087, 116.3975);
    OnMapClickListener clickListener;
    private final List<Overlay> overlays = new ArrayList<>();

    public interface OnMapClickListener {

        void onMapClick(LatLng point);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        center = update.target;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.getOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
    }
}
