/*
 * Stand-in for the Baidu map SDK (not served): no tiles are drawn; the map is a plain view.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    final LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }
}
