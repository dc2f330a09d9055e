/*
 * Names the keys under which Preference stores the SDK's service addresses and its user entry.
 */
package com.draralio.sdk.common.util;

/**
 * Keys of the SDK's stored preferences.
 */
public class Item {
    /**
     * These strings are the stored keys, so renaming one loses whatever was saved under the old
     * name.
     */
    public static final String PREF_URL_CONFIG  = "pref_url_config";
    public static final String PREF_URL_COMMON  = "pref_url_common";
    public static final String PREF_URL_CORE    = "pref_url_core";
    public static final String PREF_URL_COMMENT = "pref_url_comment";
    public static final String PREF_URL_STATIC  = "pref_url_static";
    public static final String PREF_URL_REPORT  = "pref_url_report";
    public static final String PREF_URL_AD      = "pref_url_ad";
    public static final String PREF_USER        = "pref_user";
}
