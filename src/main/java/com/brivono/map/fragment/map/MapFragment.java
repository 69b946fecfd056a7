/*
 * Lets the user pick a point on a Baidu map and store it as the virtual location through
 * MapLocationManager. A point comes from a live fix, a map tap or a SearchFragment pick. Taps and
 * picks go through reverse geocoding first. Every path ends in showLocation, which sets mLocation,
 * places the marker and centres the map. Save stores mLocation. Delete stores null and clears the
 * marker, the field and the address. onDestroy stops locating and clears the marker.
 */
package com.brivono.map.fragment.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.garvarel.library.BaseFragment;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;

import io.virtualapp.R;

/**
 * 虚拟定位：标记所选的点，保存为虚拟位置或清除
 */
public class MapFragment extends BaseFragment {

    @BindView(R.id.xi_map)
    MapView mMapView;
    @BindView(R.id.xi_map_adress_text)
    TextView mMapAdress;
    @BindView(R.id.xi_map_location_btn)
    ImageButton mLocationBtn;

    /**
     * Taken from the map view in layoutInit, which BaseFragment runs before onPrepare, so
     * onPrepare can already attach the tap listener to it.
     */
    private BaiduMap mBaiduMap;
    /**
     * 标记所在的点，未选点时为null
     */
    private Location mLocation;

    /**
     * Opens with an empty bundle, because the starting point comes from MapLocationManager and not
     * from arguments.
     */
    public static void launch(Fragment fragment) {
        FragmentParameter parameter = new FragmentParameter(MapFragment.class, new Bundle());
        CommonUtils.jumpFragment(fragment, parameter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceSate) {
        super.layoutInit(inflater, savedInstanceSate);
        setTitle("虚拟定位");
        mBaiduMap = mMapView.getMap();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        mBaiduMap.setOnMapClickListener(this::moveMarker);
        mLocationBtn.setOnClickListener(v -> startLocation());
        mMapAdress.setOnClickListener(v -> SearchFragment.launch(this));
        // A saved virtual location takes priority, so reopening the screen shows what was stored;
        // live locating starts only when nothing is saved.
        Location virtualLocation = MapLocationManager.getInstance().getVirtualLocation();
        if (virtualLocation != null) {
            showLocation(virtualLocation);
        } else {
            startLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the locating started by startLocation and removes the marker this screen added to
        // the map.
        MapLocationManager.getInstance().stopLocation();
        MapMarkerManager.getInstance().clean(mBaiduMap);
    }

    private void startLocation() {
        // Every fix the manager delivers goes to showLocation and replaces mLocation and the
        // marker, including a point the user tapped.
        MapLocationManager.getInstance().startLocation(this::showLocation);
    }

    private void showLocation(Location location) {
        mLocation = location;
        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
        MapMarkerManager.getInstance().addMarker(mBaiduMap, point);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
        // A location with no address sets null, which a TextView shows as empty.
        mMapAdress.setText(location.getAddr());
    }

    /**
     * 标记移到该点，地址和城市由坐标反查
     */
    private void moveMarker(LatLng point) {
        // Only a successful reverse lookup moves the marker. A null result or any error code
        // leaves the previous point and mLocation as they were, with no message.
        MapUtils.LatlngToAddress(point, new OnGetGeoCoderResultListener() {
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    Location location = new Location();
                    location.setLatitude(point.latitude);
                    location.setLongitude(point.longitude);
                    location.setAddr(result.getAddress());
                    // Radius is never set on this path, so a tapped or searched point keeps radius
                    // 0.
                    location.setCity(result.getAddressDetail().city);
                    showLocation(location);
                }
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with SearchFragment's request code is handled. The chosen suggestion's
        // pt then goes through the same reverse lookup as a map tap.
        if (requestCode == SearchFragment.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            SuggestionResult.SuggestionInfo info = data.getParcelableExtra(SearchFragment.SEARCH_INFO);
            moveMarker(info.pt);
        }
    }

    @OnClick(R.id.xi_map_ok)
    void onClickLocation() {
        // Saving needs a point on screen first; while mLocation is null, the tap does nothing.
        if (mLocation != null) {
            MapLocationManager.getInstance().saveVirtualLocation(mLocation);
            Toast.makeText(getContext(), "虚拟位置已保存", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.xi_map_delete)
    void onClickLocationClean() {
        // Saving null clears the stored virtual location. mLocation is reset too, so a later save
        // is ignored until a new point is picked.
        MapLocationManager.getInstance().saveVirtualLocation(null);
        MapMarkerManager.getInstance().clean(mBaiduMap);
        mLocation = null;
        mMapAdress.setText("");
        Toast.makeText(getContext(), "虚拟位置已清除", Toast.LENGTH_LONG).show();
    }
}
