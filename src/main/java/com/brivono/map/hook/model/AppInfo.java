/*
 * Mutable install request; VirtualAppManager.startInstall reads only packageName from it.
 */
package com.brivono.map.hook.model;

import android.graphics.drawable.Drawable;

/**
 * 安装到分身空间的请求
 */
public class AppInfo {
    public String packageName;
    public String path;
    public boolean fastOpen;
    public Drawable icon;
    public String name;
    public int cloneCount;
}
