/*
 * Asks the Baidu geocoder to turn a coordinate into an address and delivers the result to the
 * given listener asynchronously.
 */
package com.brivono.map.fragment.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

public class MapUtils {
    /**
     * 根据坐标转换地址
     */
    public static void LatlngToAddress(LatLng latlng, OnGetGeoCoderResultListener onGetGeoCoderResultListener) {
        // A null coordinate does nothing, and the listener is never called.
        if (latlng != null) {
            // A new GeoCoder is created for each call, so concurrent lookups each report to their
            // own listener.
            GeoCoder mSearch = GeoCoder.newInstance();
            mSearch.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latlng));
        }
    }

}
