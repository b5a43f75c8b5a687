/*
 * Logs messages at error level under the fixed tag BLog.
 */
package com.altefen.baselib.utils.log;

import android.util.Log;

public class BLog {
    private static final String TAG = "BLog";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
