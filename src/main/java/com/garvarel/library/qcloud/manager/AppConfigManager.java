/*
 * Keeps the last AppConfig given to putAppConfig in memory for the whole process. getAppConfig
 * returns null until then, and each put replaces the previous config.
 */
package com.garvarel.library.qcloud.manager;

import com.garvarel.library.qcloud.model.AppConfig;

/**
 * 云端下发的app配置
 */
public class AppConfigManager {

    private static AppConfigManager instance;
    private AppConfig appConfig;

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized AppConfigManager getInstance() {
        if (instance == null) {
            instance = new AppConfigManager();
        }
        return instance;
    }

    public void putAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }
}
