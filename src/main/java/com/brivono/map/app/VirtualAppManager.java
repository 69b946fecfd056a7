/*
 * Singleton around one VirtualEngine built on the application context. Install and remove wrap the
 * engine call in UiKit.defer().when and return a promise typed for a Boolean result or a Throwable
 * failure. launchApp calls the engine directly on the caller's thread.
 */
package com.brivono.map.app;

import com.brivono.map.hook.model.AppData;
import com.brivono.map.hook.model.AppInfo;
import com.garvarel.library.AppUtils;
import com.garvarel.library.utils.UiKit;
import com.virtual.engine.VirtualEngine;

import org.jdeferred.Promise;

/**
 * 通过分身引擎安装、删除、启动应用
 */
public class VirtualAppManager {

    private static VirtualAppManager instance;
    /**
     * This is built when the singleton is first created, so AppUtils.init must already have run or
     * the context is null.
     */
    private VirtualEngine engine = new VirtualEngine(AppUtils.getContext());

    public static synchronized VirtualAppManager getInstance() {
        if (instance == null) {
            instance = new VirtualAppManager();
        }
        return instance;
    }

    public Promise<Boolean, Throwable, Void> startInstall(AppInfo info) {
        return UiKit.defer().when(() -> engine.installPackage(info.packageName));
    }

    public Promise<Boolean, Throwable, Void> startRemove(AppData data) {
        return UiKit.defer().when(() -> engine.uninstallPackage(data.getPackageName()));
    }

    /**
     * AppMainFragment treats a false result as a failed start.
     */
    public boolean launchApp(String packageName) {
        return engine.launchApp(packageName);
    }
}
