/*
 * Stand-in for the virtual-space engine (a host program that runs cloned apps): it records which
 * device apps are installed in the virtual space, keeps that record across restarts, and launches
 * an app through Android's launch intent for its package.
 */
package com.virtual.engine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VirtualEngine {

    private static final String PACKAGES = "packages";
    private final Context context;
    private final SharedPreferences store;

    public VirtualEngine(Context context) {
        this.context = context.getApplicationContext();
        store = context.getSharedPreferences("virtual_engine", Context.MODE_PRIVATE);
    }

    /**
     * Installed packages, in the order they were installed.
     */
    public List<String> getInstalledPackages() {
        String saved = store.getString(PACKAGES, "");
        return saved.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split(",")));
    }

    /**
     * Fails when the device does not have the app.
     */
    public boolean installPackage(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        List<String> packages = getInstalledPackages();
        if (!packages.contains(packageName)) {
            packages.add(packageName);
        }
        return store.edit().putString(PACKAGES, TextUtils.join(",", packages)).commit();
    }

    public boolean uninstallPackage(String packageName) {
        List<String> packages = getInstalledPackages();
        return packages.remove(packageName) && store.edit().putString(PACKAGES, TextUtils.join(",", packages)).commit();
    }

    public boolean launchApp(String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null || !getInstalledPackages().contains(packageName)) {
            return false;
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
