/*
 * Stand-in for the Baidu search SDK (not served): answers are computed from the place list in Places.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    String address;
    AddressComponent addressDetail = new AddressComponent();

    public static class AddressComponent {
        public String city;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
