/*
 * Wraps the Baidu location client as a lazily created singleton that stops after one good fix.
 * startLocation stores a callback and starts the client, which keeps reporting at one-second
 * intervals. onReceiveLocation ignores every result whose type is not LOCATION_OK. A good result
 * fills the shared Location model, is saved as history, is passed to the callback, and then stops
 * the client. The last fix and a separately saved virtual location are kept as strings in shared
 * preferences and parsed back with JsonUtils.
 */
package com.brivono.map.fragment.map;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.garvarel.library.AppUtils;
import com.garvarel.library.app.AppSharePreferenceMgr;
import com.garvarel.library.utils.JsonUtils;
import com.garvarel.library.utils.XLog;
import com.tencent.cos.xml.utils.StringUtils;

public class MapLocationManager extends BDAbstractLocationListener {

    /**
     * Location type code that onReceiveLocation treats as a usable fix. Any other code is logged
     * and skipped, and the client keeps polling.
     */
    public static final int LOCATION_OK = 161;
    private LocationClient client;
    private static MapLocationManager mLocationManager;
    /**
     * One instance is reused and overwritten on every fix, so each callback receives the same
     * object. setLocationEntry replaces it.
     */
    private Location locationModel = new Location();
    private LocationCallback locationCallback;
    private static final String HISTORY_LOCATION = "history_location";
    private static final String VIRTUAL_LOCATION = "virtual_location";


    public static MapLocationManager getInstance() {
        if (mLocationManager == null) {
            mLocationManager = new MapLocationManager();
        }
        return mLocationManager;
    }

    public MapLocationManager() {
        client = new LocationClient(AppUtils.getContext());
        client.registerLocationListener(this); //注册监听函数
        // Options: high accuracy, bd09ll coordinates, GPS and address lookup on. The 1000 ms scan
        // span keeps results coming until onReceiveLocation gets a good one and stops the client.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");
//可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
        option.setScanSpan(1000);
//可选，默认0，即仅定位一次，设置发起定位请求的间隔，需要大于等于1000ms才是有效的
        option.setOpenGps(true);
//可选，设置是否使用gps，默认false
        option.setIsNeedAddress(true);
//可选，设置是否需要地址信息，默认不需要
        option.setLocationNotify(true);
//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(false);
//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死
        option.SetIgnoreCacheException(false);
//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setWifiCacheTimeOut(5 * 60 * 1000);
//可选，设置wifi缓存超时时间
        option.setEnableSimulateGps(false);
        client.setLocOption(option);
    }

    public void startLocation(MapLocationManager.LocationCallback locationCallback) {
        // Replaces any earlier callback, so only the most recent caller is notified.
        this.locationCallback = locationCallback;
        client.start();
    }

    public void stopLocation() {
        client.stop();
        // Besides stopping, turns off foreground location mode.
        client.disableLocInForeground(true);
    }

    public interface LocationCallback {

        void onReceiveLocation(Location location);
    }


    @Override
    public void onReceiveLocation(BDLocation location) {

        // All fields are read and logged for every result, including the ones rejected below.
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        float radius = location.getRadius();
        String coorType = location.getCoorType();
        int errorCode = location.getLocType();
        String addr = location.getAddrStr();
        String country = location.getCountry();
        String province = location.getProvince();
        String city = location.getCity();
        String district = location.getDistrict();
        String street = location.getStreet();
        XLog.e(latitude + "   " + longitude + "   " + radius + "  " + coorType + "   errorCode:" + errorCode +
                "  addr:" + addr + "  country:" + country + "province:" + province + "city:" + city
                        + "district:" + district + "street:" + street
        );
        if (errorCode == LOCATION_OK) {
            locationModel.setLatitude(latitude);
            locationModel.setLongitude(longitude);
            locationModel.setRadius(radius);

            // Removes the first occurrence of the country name from the address. A null or empty
            // address is stored as an empty string.
            if (!StringUtils.isEmpty(addr)) {
                locationModel.setAddr(addr.replaceFirst("中国", ""));
            } else {
                locationModel.setAddr("");
            }
            // City may be null. SearchFragment later passes this value as the city for suggestion
            // searches.
            locationModel.setCity(city);

            // History is saved before the callback runs, so code inside the callback already sees
            // this fix through getHistoryLocation.
            saveHistoryLocation(locationModel);

            if (locationCallback != null) {
                locationCallback.onReceiveLocation(locationModel);
            }
            // Stops after the first good fix. Another fix requires calling startLocation again.
            stopLocation();
        }
    }

    public Location getLocationEntry() {
        return locationModel;
    }

    public void setLocationEntry(Location locationEntry) {
        this.locationModel = locationEntry;
    }

    public void saveHistoryLocation(Location locationEntry) {
        if (locationEntry != null) {
            // Stored through Location.toString, while getHistoryLocation parses it with JsonUtils.
            // The round trip therefore depends on that string being accepted by the parser.
            AppSharePreferenceMgr.put(AppUtils.getContext(), HISTORY_LOCATION, locationEntry.toString());
        }
    }

    public Location getHistoryLocation() {
        Location locationEntry;
        try {
            // Defaults to an empty string when nothing has been saved. Any exception while reading
            // or parsing yields a blank Location instead of propagating.
            String hisLocation = AppSharePreferenceMgr.get(AppUtils.getContext(), HISTORY_LOCATION, "").toString();
            locationEntry = JsonUtils.getEntity(hisLocation, Location.class);
        } catch (Exception e) {
            locationEntry = new Location();
        }
        return locationEntry;
    }

    public void saveVirtualLocation(Location locationEntry) {
        if(locationEntry==null){
            // Null is saved as an empty string rather than by removing the key.
            AppSharePreferenceMgr.put(AppUtils.getContext(), VIRTUAL_LOCATION,"");
        } else {
            AppSharePreferenceMgr.put(AppUtils.getContext(), VIRTUAL_LOCATION, locationEntry.toString());
        }
    }

    public Location getVirtualLocation() {
        // Unlike getHistoryLocation, a failure here returns null, so callers must handle null.
        Location locationEntry = null;
        try {
            String hisLocation = AppSharePreferenceMgr.get(AppUtils.getContext(), VIRTUAL_LOCATION, "").toString();
            locationEntry = JsonUtils.getEntity(hisLocation, Location.class);
        } catch (Exception e) {
        }
        return locationEntry;
    }


}
