/*
 * Stand-in for the Baidu map SDK (not served): no tiles are drawn; the map is a plain view.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {

    /**
     * Degrees of latitude and longitude per pixel.
     */
    private static final double SCALE = 0.00001;
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * A tap becomes the point at that offset from the map's centre.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any ACTION_UP counts as a click at a fixed scale, unlike the Baidu map, which projects
        // taps using its current zoom.
        if (event.getAction() == MotionEvent.ACTION_UP && map.clickListener != null) {
            LatLng center = map.center;
            map.clickListener.onMapClick(new LatLng(center.latitude - (event.getY() - getHeight() / 2f) * SCALE,
                    center.longitude + (event.getX() - getWidth() / 2f) * SCALE));
        }
        return true;
    }
}
