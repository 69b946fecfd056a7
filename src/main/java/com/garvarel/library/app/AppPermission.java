/*
 * Runtime permission helper: launch() checks the permissions passed to setPermission and requests
 * only the missing ones, reporting through PermissionCallback. Before Android M, and when
 * everything is already granted, onSuccess fires at once. Otherwise the activity must pass its
 * onRequestPermissionsResult call to this object, which turns the grant results into onSuccess or
 * onError.
 */
package com.garvarel.library.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

//动态获取权限
public class AppPermission {

    /**
     * Request code given to requestPermissions and checked again when the result comes back.
     */
    public static final int MANIFEST = 1024;
    private Activity activity;
    private PermissionCallback permissionCallback;
    private String[] manifest = null;

    public AppPermission(Activity activity) {
        this.activity = activity;
    }

    /**
     * 权限设置
     */
    public void setPermission(String[] manifest) {
        this.manifest = manifest;
    }

    /**
     * 从这里开始
     */
    public void launch() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            if (permissionCallback != null)
                permissionCallback.onSuccess();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // With no permission list set, launch() on M and later calls neither callback method.
        if (manifest != null) {
            List<String> lackedPermission = new ArrayList<String>();
            for (int i = 0; i < manifest.length; i++) {
                if (activity.checkSelfPermission(manifest[i]) != PackageManager.PERMISSION_GRANTED) {
                    lackedPermission.add(manifest[i]);
                }
            }
            if (lackedPermission.size() == 0) {
                if (permissionCallback != null)
                    permissionCallback.onSuccess();
            } else {
                String[] requestPermissions = new String[lackedPermission.size()];
                lackedPermission.toArray(requestPermissions);
                // The system answers asynchronously, so no callback fires here.
                activity.requestPermissions(requestPermissions, MANIFEST);
            }
        }
    }

    public void setPermissionCallback(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MANIFEST && AppPermission.hasAllPermissionsGranted(grantResults)) {
            if (permissionCallback != null)
                permissionCallback.onSuccess();

        } else {
            if (permissionCallback != null)
                permissionCallback.onError();
        }
    }

    public static boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        // An empty result array counts as not granted: [GRANTED, DENIED] and [] both give false,
        // while [GRANTED] gives true.
        return grantResults.length > 0;
    }


    public interface PermissionCallback {
        void onSuccess();

        void onError();
    }
}
