/*
 * Reads and writes values in the private SharedPreferences file "SP_REDPACKET". Each put opens an
 * editor, writes one key and commits at once. The file handle is cached in a static field on first
 * use, so later calls reuse it whatever context they pass.
 */
package com.frame.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
    private static SharedPreferences prefs;

    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            // Only the context of the first call is used; later contexts are ignored once prefs is
            // set.
            prefs = context.getSharedPreferences("SP_REDPACKET", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(key, value);
        // commit writes synchronously before returning; its boolean result is not checked.
        editor.commit();
    }

    public static String getString(Context context, String key, String _default) {
        return getPrefs(context).getString(key, _default);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean(Context context, String key, boolean _default) {
        return getPrefs(context).getBoolean(key, _default);
    }

    public static void putLong(Context context, String key, Long value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * _default is unboxed for getLong, so passing null throws NullPointerException.
     */
    public static Long getLong(Context context, String key, Long _default) {
        return getPrefs(context).getLong(key, _default);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getInt(Context context, String key, int _default) {
        return getPrefs(context).getInt(key, _default);
    }

}
