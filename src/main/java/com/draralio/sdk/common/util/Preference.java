package com.draralio.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's SharedPreferences file. init must run (YLInit.build does it) before any write; before it
 * a read gives "", so that the module's own set-up checks (YLUser's login) answer.
 */
public class Preference {

    private static final String NAME = "draralio_sdk";

    private static volatile Preference instance;

    private SharedPreferences mPrefs;

    private Preference() {
    }

    public static Preference instance() {
        if (instance == null) {
            synchronized (Preference.class) {
                if (instance == null) {
                    instance = new Preference();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored value, or "" when there is none.
     */
    public String getString(String key) {
        return mPrefs == null ? "" : mPrefs.getString(key, "");
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }
}
