/*
 * Writes to Android's log at info, debug or error level, only when GlobalConfig.isDebug is true.
 */
package com.frame.common;

import android.util.Log;

import com.frame.config.GlobalConfig;

public class Logger {

    public static void info(String TAG, String msg) {
        if (GlobalConfig.isDebug) {
            // The empty-string prefix turns a null msg into the text "null" before it reaches Log.
            Log.i(TAG, "" + msg);
        }
    }

    public static void debug(String TAG, String msg) {
        if (GlobalConfig.isDebug) {
            Log.d(TAG, "" + msg);
        }
    }

    public static void error(String TAG, String msg) {
        if (GlobalConfig.isDebug) {
            Log.e(TAG, "" + msg);
        }
    }
}
