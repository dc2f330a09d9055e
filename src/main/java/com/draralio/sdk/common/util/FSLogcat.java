package com.draralio.sdk.common.util;

import android.util.Log;

/**
 * Log helper of the SDK; writes to the Android log.
 */
public class FSLogcat {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
