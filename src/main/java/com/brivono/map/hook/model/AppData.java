/*
 * Fixed snapshot of one cloned app: its package name plus the label and icon read when the list
 * was built. Other code passes on only packageName.
 */
package com.brivono.map.hook.model;

import android.graphics.drawable.Drawable;

/**
 * 分身空间中的一个应用
 */
public class AppData {

    private String packageName;
    private String name;
    private Drawable icon;

    public AppData(String packageName, String name, Drawable icon) {
        this.packageName = packageName;
        this.name = name;
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }
}
