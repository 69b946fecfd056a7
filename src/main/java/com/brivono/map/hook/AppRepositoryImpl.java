/*
 * Builds the cloned-app list in two steps. A fresh VirtualEngine supplies the package names, and
 * the device's package manager then supplies each label and icon. The list keeps the engine's
 * order.
 */
package com.brivono.map.hook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.brivono.map.hook.model.AppData;
import com.virtual.engine.VirtualEngine;

import java.util.ArrayList;
import java.util.List;

public class AppRepositoryImpl implements AppDataSource {

    private Context context;

    public AppRepositoryImpl(Context context) {
        this.context = context;
    }

    /**
     * 名称和图标取自设备上的应用，设备上已没有该应用时抛出异常
     */
    @Override
    public List<AppData> getInstalledList() throws Exception {
        PackageManager pm = context.getPackageManager();
        List<AppData> list = new ArrayList<>();
        for (String packageName : new VirtualEngine(context).getInstalledPackages()) {
            // A package missing from the device throws NameNotFoundException here, which ends the
            // whole call instead of skipping that one entry.
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            list.add(new AppData(packageName, info.loadLabel(pm).toString(), info.loadIcon(pm)));
        }
        return list;
    }
}
