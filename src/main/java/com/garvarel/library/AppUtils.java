/*
 * Holds the application context for code that has no Context of its own; getContext returns null
 * until init runs.
 */
package com.garvarel.library;

import android.content.Context;

public class AppUtils {

    private static Context context;

    /**
     * Application启动时调用
     */
    public static void init(Context context) {
        // Storing the application context rather than the caller keeps a passed Activity from
        // staying referenced.
        AppUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
