/*
 * Mutable point: coordinates, an accuracy radius, an address and a city, each zero or null until
 * set. MapFragment fills the coordinates, address and city from reverse geocoding. radius has a
 * setter but no getter in this class.
 */
package com.brivono.map.fragment.map;

import com.garvarel.library.utils.JsonUtils;

/**
 * 一个定位点，toString为JSON，MapLocationManager按JSON存取
 */
public class Location {

    private double latitude;
    private double longitude;
    private float radius;
    private String addr;
    private String city;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
