/*
 * Looks up package info for the context's own package name with no flags and returns its
 * versionCode, swallowing any exception from the lookup.
 */
package com.garvarel.library.app;

import android.content.Context;

public class AppApplicationMgr {

    /**
     * 当前应用的版本号，取不到时为0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
