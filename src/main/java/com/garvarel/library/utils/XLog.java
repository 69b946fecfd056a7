/*
 * Writes debug and error messages to Logcat under the single tag XLog.
 */
package com.garvarel.library.utils;

import android.util.Log;

public class XLog {

    private static final String TAG = "XLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
