/*
 * Entry screen that blocks on location access. An AppPermission helper is set up with fine and
 * coarse location and a callback, then launched. The system's answer reaches the helper only
 * through onRequestPermissionsResult. Both outcomes close this activity: success after opening the
 * list, refusal after a long toast.
 */
package com.brivono.map;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.garvarel.library.app.AppPermission;
import com.brivono.map.fragment.AppListFragment;

/**
 * 启动页：取得定位权限后打开应用列表
 */
public class SplashActivity extends Activity {

    private AppPermission appPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appPermission = new AppPermission(this);
        appPermission.setPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        appPermission.setPermissionCallback(new AppPermission.PermissionCallback() {
            @Override
            public void onSuccess() {
                AppListFragment.launch(SplashActivity.this);
                // Closing the splash keeps it off the back stack, so Back from the list does not
                // return here.
                finish();
            }

            @Override
            public void onError() {
                Toast.makeText(SplashActivity.this, "未获得定位权限，无法使用", Toast.LENGTH_LONG).show();
                finish();
            }
        });
        appPermission.launch();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The helper sees the result only through this forward, and the callback depends on that
        // result.
        appPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
