/*
 * Stand-in for the Baidu location SDK (not served): it hands on to Android's LocationManager.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;

public class LocationClient {

    private final Context context;
    private BDAbstractLocationListener listener;
    private LocationClientOption option = new LocationClientOption();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scan = this::start;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Answers at once with the newest last known location of the enabled providers, its address
     * taken from the nearest place of the list; with none, the answer is TypeServerError. With a scan
     * span of at least 1000 ms it answers again after each span until stopped.
     */
    public void start() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        BDLocation answer = new BDLocation();
        answer.coorType = option.coorType;
        if (newest != null) {
            answer.locType = BDLocation.TypeNetWorkLocation;
            answer.latitude = newest.getLatitude();
            answer.longitude = newest.getLongitude();
            answer.radius = newest.getAccuracy();
            String[] place = Places.nearest(new LatLng(answer.latitude, answer.longitude));
            answer.country = "中国";
            answer.province = place[1];
            answer.city = place[2];
            answer.district = place[3];
            answer.street = place[4];
            answer.addrStr = answer.country + place[2] + place[3] + place[4];
        }
        handler.removeCallbacks(scan);
        if (option.scanSpan >= 1000) {
            handler.postDelayed(scan, option.scanSpan);
        }
        // The listener is called synchronously inside start() on the caller's thread in this stub,
        // while the Baidu SDK delivers locations later from its own service.
        listener.onReceiveLocation(answer);
    }

    public void stop() {
        handler.removeCallbacks(scan);
    }

    /**
     * This does nothing in this stub, whereas in the Baidu SDK it ends foreground-mode location.
     */
    public void disableLocInForeground(boolean removeNotification) {
    }
}
