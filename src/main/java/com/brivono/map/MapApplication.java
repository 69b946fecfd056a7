/*
 * Stores the application context before anything else runs, then sets up the cloud config, and
 * only after that starts the two startup fetches.
 */
package com.brivono.map;

import android.app.Application;

import com.garvarel.library.AppUtils;
import com.garvarel.library.api.QServiceApi;
import com.garvarel.library.qcloud.QServiceCfg;

public class MapApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come first, because later code such as VirtualAppManager's engine field reads
        // AppUtils.getContext().
        AppUtils.init(this);
        QServiceCfg.init();
        // 启动时取云端的app配置和用户信息
        QServiceApi.getInstance().getAppConfig();
        QServiceApi.getInstance().getUserInfo();
    }
}
