/*
 * Shares one jdeferred AndroidDeferredManager and one main-thread Handler across the whole
 * process.
 */
package com.garvarel.library.utils;

import android.os.Handler;
import android.os.Looper;

import org.jdeferred.android.AndroidDeferredManager;

public class UiKit {

    private static final AndroidDeferredManager gDM = new AndroidDeferredManager();
    private static final Handler gUiHandler = new Handler(Looper.getMainLooper());

    /**
     * 任务在后台执行，done/fail回到主线程
     */
    public static AndroidDeferredManager defer() {
        return gDM;
    }

    public static void post(Runnable r) {
        // Queues r on the main looper; even when called from the main thread, r runs later rather
        // than at once.
        gUiHandler.post(r);
    }
}
