package com.draralio.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device id the SDK sends as udid: the MD5 of ANDROID_ID (a random UUID where that is missing),
 * made once and kept in preferences so it stays the same across starts.
 */
public class FSUdid {

    private static final String PREF_NAME = "draralio_udid";
    private static final String KEY_UDID = "udid";

    private static volatile FSUdid instance;

    private String mUdid = "";

    private FSUdid() {
    }

    public static FSUdid getInstance() {
        if (instance == null) {
            synchronized (FSUdid.class) {
                if (instance == null) {
                    instance = new FSUdid();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String udid = prefs.getString(KEY_UDID, "");
        if (TextUtils.isEmpty(udid)) {
            String androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(androidId)) {
                androidId = UUID.randomUUID().toString();
            }
            udid = FSDigest.md5(androidId);
            prefs.edit().putString(KEY_UDID, udid).apply();
        }
        mUdid = udid;
    }

    /**
     * "" until init has run.
     */
    public String get() {
        return mUdid;
    }
}
