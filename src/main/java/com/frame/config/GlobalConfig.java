package com.frame.config;

import android.text.TextUtils;

import com.frame.FrameApplication;
import com.frame.common.PrefsUtils;

/**
 * Settings shared by the whole app. The rules and the jump url are filled from the version
 * answer on the splash screen; the current url is the server address that answered the splash
 * probe, and every request is sent to it. It is kept in the preferences too, for a process started
 * without the splash (by a push).
 */
public class GlobalConfig {

    /**
     * Test mode: requests go to the debug servers and the Logger prints.
     */
    public static boolean isDebug = false;

    /**
     * Whether the invitation popup is shown.
     */
    public static boolean isPopInvite;

    /**
     * Reward rules, each "a|b|t1,t2,...": the first part is the least count, the second the
     * seconds to count down, the third the thresholds of the successive rewards.
     */
    public static String newsRule;
    public static String videoRule;
    /**
     * The novel rule; its third part lists the chapters to finish for each reward.
     */
    public static String readRule;

    /**
     * The page the home tips and the red packet countdown open.
     */
    public static String jumpUrl;

    private static final String DEBUG_URLS = "https://service.example/";

    private static String currentUrl = "";

    /**
     * @return the debug server addresses, comma-separated.
     */
    public static String getDebugUrls() {
        return DEBUG_URLS;
    }

    public static void setCurrentUrl(String url) {
        currentUrl = url;
        PrefsUtils.putString(FrameApplication.applicationContext, "CURRENT_URL", url);
    }

    /**
     * @return the server address requests are sent to, ending with "/".
     */
    public static String getCurrentUrl() {
        if (TextUtils.isEmpty(currentUrl)) {
            currentUrl = PrefsUtils.getString(FrameApplication.applicationContext, "CURRENT_URL", "");
        }
        return currentUrl;
    }
}
