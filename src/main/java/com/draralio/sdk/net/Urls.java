package com.draralio.sdk.net;

import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;

/**
 * The service domains. They come from the boot configuration (YLInitRequest sets them here and
 * stores them); restore() brings back the stored ones at start. While a domain is unknown it is ""
 * and a request to it fails as an illegal url.
 */
public class Urls {

    public static String COMMON_URL  = "";
    public static String CORE_URL    = "";
    public static String COMMENT_URL = "";
    public static String STATIC_URL  = "";
    public static String REPORT_URL  = "";
    public static String AD_URL      = "";

    /**
     * Loads the domains saved by an earlier boot configuration. Preference must be initialised.
     */
    static void restore() {
        COMMON_URL = Preference.instance().getString(Item.PREF_URL_COMMON);
        CORE_URL = Preference.instance().getString(Item.PREF_URL_CORE);
        COMMENT_URL = Preference.instance().getString(Item.PREF_URL_COMMENT);
        STATIC_URL = Preference.instance().getString(Item.PREF_URL_STATIC);
        REPORT_URL = Preference.instance().getString(Item.PREF_URL_REPORT);
        AD_URL = Preference.instance().getString(Item.PREF_URL_AD);
    }

    public static String getCommonUrl(Path path) {
        return COMMON_URL + path.getPath();
    }

    public static String getStaticUrl(Path path) {
        return STATIC_URL + path.getPath();
    }

    public static String getCommentUrl(Path path) {
        return COMMENT_URL + path.getPath();
    }

    public static String getReportUrl(String path) {
        return REPORT_URL + path;
    }
}
