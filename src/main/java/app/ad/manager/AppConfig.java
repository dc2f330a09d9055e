package app.ad.manager;

/**
 * Process-wide settings of the news and ad pages. AppConfigValues holds the device and key
 * values that AdManager2, UserSettings and NetInfoManager fill in and the requests read.
 */
public final class AppConfig {

    /** Set through UserSettings.setAppSecret. */
    public static String appSecret = "";

    /** Unit shown after a coin amount. */
    public static String unit = "金币";

    public static String coinUnit = "金币";

    public static int appId = 0;

    /** 1 shows the search entry in the date-coins popup. */
    public static int searchStyle = 0;

    /** Slot id of the ad shown in the coins popup; empty means no ad is fetched. */
    public static String newsChannel = "";

    public static final class AppConfigValues {
        public static String androidId = "";
        public static String imei = "";
        public static String imsi = "";
        public static String mac = "";
        public static String ssid = "";
        public static String miToken = "";
        public static String carrier = "";
        public static String device = "";
        public static String model = "";
        public static String netType = "";
        public static String screenWidth = "";
        public static String screenHeight = "";
        public static String ua = "";
        public static String userAgent = "";
        public static String webUserAgent = "";
        public static String versionCode = "";
        public static String versionName = "";
        public static String userId = "";
        public static String ugcAppKey = "";
        public static String searchAppKey = "";
        public static String appwallAppKey = "";
        public static String lat = "";
        public static String lon = "";
        public static String svn = "";
        public static String vendor = "";
        public static String packetName = "";
        /** Whether the app wall shows its waiting list. */
        public static boolean appWallShown = false;
    }
}
