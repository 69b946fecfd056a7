/*
 * Stand-in for the Baidu search SDK (not served): answers are computed from the place list in Places.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.Places;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * The address of the nearest place of the list.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        // Answers synchronously, before returning, unlike the Baidu SDK, whose search answers
        // later by callback.
        String[] place = Places.nearest(option.location);
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.addressDetail.city = place[2];
        result.address = place[2] + place[3] + place[4];
        listener.onGetReverseGeoCodeResult(result);
        return true;
    }
}
