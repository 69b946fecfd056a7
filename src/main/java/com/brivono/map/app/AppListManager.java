/*
 * Process-wide singleton holding the list last given to putAppList. getInstallList maps that list
 * to package names, keeping the same order. The list starts empty, so before any put the names are
 * empty too. putAppList keeps the caller's list object as it is.
 */
package com.brivono.map.app;

import com.brivono.map.hook.model.AppData;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近一次读到的已添加应用
 */
public class AppListManager {

    private static AppListManager instance;
    private List<AppData> appList = new ArrayList<>();

    public static synchronized AppListManager getInstance() {
        if (instance == null) {
            instance = new AppListManager();
        }
        return instance;
    }

    public void putAppList(List<AppData> appList) {
        this.appList = appList;
    }

    /**
     * 已添加应用的包名
     */
    public List<String> getInstallList() {
        List<String> list = new ArrayList<>();
        for (AppData data : appList) {
            list.add(data.getPackageName());
        }
        return list;
    }
}
