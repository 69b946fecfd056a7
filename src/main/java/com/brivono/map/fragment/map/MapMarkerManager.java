/*
 * Keeps a single location marker through a process-wide singleton. addMarker creates the marker on
 * the given map the first time and only moves it on later calls. clean wipes the map's overlays
 * and forgets the marker, so the next addMarker adds a fresh one.
 */
package com.brivono.map.fragment.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import io.virtualapp.R;

public class MapMarkerManager {
    private static MapMarkerManager mMarkerManager;
    private Marker mMarker;

    public static MapMarkerManager getInstance() {
        if (mMarkerManager == null) {
            mMarkerManager = new MapMarkerManager();
        }
        return mMarkerManager;
    }

    /**
     * 更新地图上的位置
     */
    public void addMarker(BaiduMap mBaiduMap, LatLng point) {
        // The cached marker belongs to the map it was first added to. Passing a different map
        // later still moves that old marker instead of adding one.
        if (mMarker == null) {
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_location);
            OverlayOptions overlayOptions = new MarkerOptions()
                    .position(point)
                    .icon(bitmap)
                    .anchor(0.45f, 0.79f)
                    .perspective(true)
                    .animateType(MarkerOptions.MarkerAnimateType.none);
            // 在地图上添加Marker，并显示
            mMarker = (Marker) mBaiduMap.addOverlay(overlayOptions);
        } else {
            mMarker.setPosition(point);
        }
    }

    public void clean(BaiduMap mBaiduMap) {
        if (mBaiduMap != null) {
            // clear removes every overlay on the map, not only this marker, so the stale reference
            // is dropped below.
            mBaiduMap.clear();
        }

        if (mMarker != null) {
            mMarker = null;
        }
    }
}
