/*
 * Supplies the list of API base URLs and the member token, both kept through PrefsUtils. In debug
 * mode the URLs come from GlobalConfig and are never saved. Otherwise the saved list is used, and
 * the three built-in defaults are returned when none is stored.
 */
package com.frame.common;

import android.text.TextUtils;

import com.frame.FrameApplication;
import com.frame.config.GlobalConfig;

public class SessionStore {

    /**
     * A comma-separated list; callers get it in this form when nothing is saved.
     */
    private static String defaultUrls = "https://api1.example/,"
            + "http://api2.example:8090/,"
            + "http://api3.example:8081/";

    public static String getUrls() {
        if (GlobalConfig.isDebug) {
            // A trailing comma is added, so debug and saved lists both end in comma-separated
            // form.
            return GlobalConfig.getDebugUrls() + ",";
        }
        String urls = PrefsUtils.getString(FrameApplication.applicationContext, "URLS", "");
        if (TextUtils.isEmpty(urls)) {
            return defaultUrls;
        }
        return urls;
    }

    /**
     * Saves the urls, except in debug mode.
     *
     * @param urls comma-separated urls.
     */
    public static void setUrls(String urls) {
        if (!GlobalConfig.isDebug) {
            PrefsUtils.putString(FrameApplication.applicationContext, "URLS", urls);
        }
    }

    /**
     * @return Returns the token
     */
    public static String getToken() {
        // Empty text when no token has been saved; buildRequestParams sends it as MemberToken.
        return PrefsUtils.getString(FrameApplication.applicationContext, "TOKEN", "");
    }

    /**
     * Set token.
     *
     * @param token token.
     */
    public static void setToken(String token) {
        PrefsUtils.putString(FrameApplication.applicationContext, "TOKEN", token);
    }

}
