/*
 * Stores device, app and user values in the private "user_setting" preferences file through static
 * getter and setter pairs. Each mirrored getter tries three things in order: the in-memory field,
 * then the stored string, then either a live NetInfoManager lookup or a fixed default. No getter
 * writes what it finds back to the field or the file. Device setters update the field first and
 * persist only non-empty values. The user id, app key and secret setters persist whatever they
 * receive, so an empty input clears the stored value. Read progress, news read time, share tips,
 * the read flag and the theme colour live only in preferences, and read marks are delegated to
 * StoreHelper.
 */
package app.usersettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import app.ad.sdk.manager.AppContext;
import app.ad.manager.AppConfig;
import app.netinfo.DisplayUtils;
import app.netinfo.NetInfoManager;
import app.netinfo.storage.StoreHelper;
import com.talrotor.apollo.page.AppColors;

/**
 * Static accessors over the "user_setting" preferences file, opened with Context.MODE_PRIVATE.
 * Most device values are also mirrored in AppConfig.AppConfigValues fields, and a non-empty field
 * wins over the stored copy.
 */
public class UserSettings {


    /**
     * Key for the int read progress. These four keys are plain strings in the shared file, so
     * renaming one leaves anything written under the old name unreachable by this class.
     */
    private static String readProgressKey = "user_read_progress";

    /**
     * Key for the epoch-millisecond timestamp that updateNewsReadTime writes and getNewsReadTime
     * reads.
     */
    private static String newsReadTimeKey = "news_read_time";

    /**
     * Key for the share-tips string; when it is absent, getNewsShareTips returns "".
     */
    private static String newsShareTipsKey = "news_share_tips";

    /**
     * Key for the boolean behind isRead and setIsRead.
     */
    private static String isReadKey = "isread";

    /**
     * Uses the caller's Context instead of AppContext, but opens the same "user_setting" file
     * name, so isDevDevice and the AppContext-based methods read the same keys. commit() writes
     * synchronously on the calling thread, and its boolean result is ignored here and in every
     * setter below.
     */
    public static void setDevDevice(Context context, boolean devDevice) {
        Editor edit = context.getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit();
        edit.putBoolean("is_dev_device", devDevice);
        edit.commit();
    }

    /**
     * Returns false until setDevDevice has stored true.
     */
    public static boolean isDevDevice(Context context) {
        return context.getSharedPreferences("user_setting", Context.MODE_PRIVATE).getBoolean("is_dev_device", false);
    }

    /**
     * Lookup order is a non-empty AppConfigValues.userAgent, then the stored "userAgent", then "".
     * This key is separate from the "ua" key used by getUa.
     */
    public static String getUserAgent() {
        String str = AppConfig.AppConfigValues.userAgent;
        if (TextUtils.isEmpty(str)) {
            return AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).getString("userAgent", "");
        }
        return str;
    }

    /**
     * A null or empty argument clears only the in-memory field and leaves the stored copy
     * untouched, so a later getUserAgent falls back to the previously stored value. The same
     * pattern holds for every device setter below.
     */
    public static void setUserAgent(String str) {
        AppConfig.AppConfigValues.userAgent = TextUtils.isEmpty(str) ? "" : str;
        if (!TextUtils.isEmpty(AppConfig.AppConfigValues.userAgent)) {
            Editor edit = AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit();
            edit.putString("userAgent", AppConfig.AppConfigValues.userAgent);
            edit.commit();
        }
    }

    /**
     * Java evaluates the fallback argument before getString runs. So NetInfoManager.getDeviceModel
     * is called on every read that reaches the file, even when "model" is already stored. Its
     * result is returned but never saved.
     */
    public static String getModel() {
        String str = AppConfig.AppConfigValues.model;
        if (TextUtils.isEmpty(str)) {
            return AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).getString("model", NetInfoManager.INSTANCE.getDeviceModel());
        }
        return str;
    }

    /**
     * Worked example: setModel("X") puts "X" in the field and under "model". A later setModel("")
     * empties only the field, so getModel then returns "X" from the file.
     */
    public static void setModel(String str) {
        AppConfig.AppConfigValues.model = TextUtils.isEmpty(str) ? "" : str;
        if (!TextUtils.isEmpty(AppConfig.AppConfigValues.model)) {
            Editor edit = AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit();
            edit.putString("model", AppConfig.AppConfigValues.model);
            edit.commit();
        }
    }

    /**
     * Falls back to NetInfoManager.getAndroidId when nothing is stored under "android_id". Like
     * the other live fallbacks, the value is not cached.
     */
    public static String getAndroidId() {
        String str = AppConfig.AppConfigValues.androidId;
        if (TextUtils.isEmpty(str)) {
            return AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).getString("android_id", NetInfoManager.INSTANCE.getAndroidId(AppContext.getContext()));
        }
        return str;
    }

    /**
     * Persists under "android_id", the key getAndroidId reads.
     */
    public static void setAndroidId(String str) {
        AppConfig.AppConfigValues.androidId = TextUtils.isEmpty(str) ? "" : str;
        if (!TextUtils.isEmpty(AppConfig.AppConfigValues.androidId)) {
            Editor edit = AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit();
            edit.putString("android_id", AppConfig.AppConfigValues.androidId);
            edit.commit();
        }
    }

    /**
     * With an empty field and no stored "carrier", each call queries the operator from
     * NetInfoManager again.
     */
    public static String getCarrier() {
        String str = AppConfig.AppConfigValues.carrier;
        if (TextUtils.isEmpty(str)) {
            return AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).getString("carrier", NetInfoManager.INSTANCE.getOperator(AppContext.getContext()));
        }
        return str;
    }

    /**
     * Persists under "carrier" only when the argument is non-empty.
     */
    public static void setCarrier(String str) {
        AppConfig.AppConfigValues.carrier = TextUtils.isEmpty(str) ? "" : str;
        if (!TextUtils.isEmpty(AppConfig.AppConfigValues.carrier)) {
            Editor edit = AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit();
            edit.putString("carrier", AppConfig.AppConfigValues.carrier);
            edit.commit();
        }
    }

    /**
     * Width is kept as text under "w". The int fallback is turned into a string by concatenating
     * it with "", so a width of 1080 is returned as "1080".
     */
    public static String getScreenWidth() {
        String str = AppConfig.AppConfigValues.screenWidth;
        if (TextUtils.isEmpty(str)) {
            return AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).getString("w", "" + NetInfoManager.INSTANCE.getScreenWidth(AppContext.getContext()));
        }
        return str;
    }

    /**
     * Any non-empty string is stored as given; nothing checks that it is numeric.
     */
    public static void setScreenWidth(String str) {
        AppConfig.AppConfigValues.screenWidth = TextUtils.isEmpty(str) ? "" : str;
        if (!TextUtils.isEmpty(AppConfig.AppConfigValues.screenWidth)) {
            Editor edit = AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit();
            edit.putString("w", AppConfig.AppConfigValues.screenWidth);
            edit.commit();
        }
    }

    /**
     * Same three-step lookup as getScreenWidth, using key "h" and the live screen height.
     */
    public static String getScreenHeight() {
        String str = AppConfig.AppConfigValues.screenHeight;
        if (TextUtils.isEmpty(str)) {
            return AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).getString("h", "" + NetInfoManager.INSTANCE.getScreenHeight(AppContext.getContext()));
        }
        return str;
    }

    /**
     * Persists under "h"; any non-empty text is accepted.
     */
    public static void setScreenHeight(String str) {
        AppConfig.AppConfigValues.screenHeight = TextUtils.isEmpty(str) ? "" : str;
        if (!TextUtils.isEmpty(AppConfig.AppConfigValues.screenHeight)) {
            Editor edit = AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit();
            edit.putString("h", AppConfig.AppConfigValues.screenHeight);
            edit.commit();
        }
    }

    /**
     * The fallback is NetInfoManager.getDeviceHash, used only while nothing is stored under
     * "device".
     */
    public static String getDevice() {
        String str = AppConfig.AppConfigValues.device;
        if (TextUtils.isEmpty(str)) {
            return AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).getString("device", NetInfoManager.INSTANCE.getDeviceHash(AppContext.getContext()));
        }
        return str;
    }

    /**
     * Persists under "device", the key getDevice reads.
     */
    public static void setDevice(String str) {
        AppConfig.AppConfigValues.device = TextUtils.isEmpty(str) ? "" : str;
        if (!TextUtils.isEmpty(AppConfig.AppConfigValues.device)) {
            Editor edit = AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit();
            edit.putString("device", AppConfig.AppConfigValues.device);
            edit.commit();
        }
    }

    /**
     * Live fallback from NetInfoManager.getImei when neither the field nor "imei" holds a value.
     */
    public static String getImei() {
        String str = AppConfig.AppConfigValues.imei;
        if (TextUtils.isEmpty(str)) {
            return AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).getString("imei", NetInfoManager.INSTANCE.getImei(AppContext.getContext()));
        }
        return str;
    }

    /**
     * Persists under "imei" only for non-empty input.
     */
    public static void setImei(String str) {
        AppConfig.AppConfigValues.imei = TextUtils.isEmpty(str) ? "" : str;
        if (!TextUtils.isEmpty(AppConfig.AppConfigValues.imei)) {
            Editor edit = AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit();
            edit.putString("imei", AppConfig.AppConfigValues.imei);
            edit.commit();
        }
    }

    /**
     * Reads "ssid" with NetInfoManager.getBssid as the fallback. That live value is returned
     * without the colon removal that setSsid applies.
     */
    public static String getSsid() {
        String str = AppConfig.AppConfigValues.ssid;
        if (TextUtils.isEmpty(str)) {
            return AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).getString("ssid", NetInfoManager.INSTANCE.getBssid(AppContext.getContext()));
        }
        return str;
    }

    public static void setSsid(String str) {
        AppConfig.AppConfigValues.ssid = TextUtils.isEmpty(str) ? "" : str;
        if (!TextUtils.isEmpty(AppConfig.AppConfigValues.ssid)) {
            Editor edit = AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit();
            // Colons are stripped from the field itself before it is written, so the field and the
            // stored value match: "aa:bb:cc" becomes "aabbcc" in both. The strip runs after the
            // emptiness check, so an input of only colons, such as ":", is stored as "".
            AppConfig.AppConfigValues.ssid = AppConfig.AppConfigValues.ssid.replace(":", "");
            edit.putString("ssid", AppConfig.AppConfigValues.ssid);
            edit.commit();
        }
    }

    /**
     * Live fallback from NetInfoManager.getDeviceToken while "miToken" is absent.
     */
    public static String getMiToken() {
        String str = AppConfig.AppConfigValues.miToken;
        if (TextUtils.isEmpty(str)) {
            return AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).getString("miToken", NetInfoManager.INSTANCE.getDeviceToken(AppContext.getContext()));
        }
        return str;
    }

    /**
     * Persists under "miToken", the key getMiToken reads.
     */
    public static void setMiToken(String str) {
        AppConfig.AppConfigValues.miToken = TextUtils.isEmpty(str) ? "" : str;
        if (!TextUtils.isEmpty(AppConfig.AppConfigValues.miToken)) {
            Editor edit = AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit();
            edit.putString("miToken", AppConfig.AppConfigValues.miToken);
            edit.commit();
        }
    }

    /**
     * Live fallback from NetInfoManager.getImsi while "imsi" is absent.
     */
    public static String getImsi() {
        String str = AppConfig.AppConfigValues.imsi;
        if (TextUtils.isEmpty(str)) {
            return AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).getString("imsi", NetInfoManager.INSTANCE.getImsi(AppContext.getContext()));
        }
        return str;
    }

    /**
     * Persists under "imsi" only for non-empty input.
     */
    public static void setImsi(String str) {
        AppConfig.AppConfigValues.imsi = TextUtils.isEmpty(str) ? "" : str;
        if (!TextUtils.isEmpty(AppConfig.AppConfigValues.imsi)) {
            Editor edit = AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit();
            edit.putString("imsi", AppConfig.AppConfigValues.imsi);
            edit.commit();
        }
    }

    /**
     * Live fallback from NetInfoManager.getMacAddress while "mac" is absent.
     */
    public static String getMac() {
        String str = AppConfig.AppConfigValues.mac;
        if (TextUtils.isEmpty(str)) {
            return AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).getString("mac", NetInfoManager.INSTANCE.getMacAddress(AppContext.getContext()));
        }
        return str;
    }

    /**
     * Persists under "mac" only for non-empty input.
     */
    public static void setMac(String str) {
        AppConfig.AppConfigValues.mac = TextUtils.isEmpty(str) ? "" : str;
        if (!TextUtils.isEmpty(AppConfig.AppConfigValues.mac)) {
            Editor edit = AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit();
            edit.putString("mac", AppConfig.AppConfigValues.mac);
            edit.commit();
        }
    }

    /**
     * The fallback is the "http.agent" system property. If that property is unset and nothing is
     * stored, getString returns its null default, so callers can get null here.
     */
    public static String getUa() {
        String str = AppConfig.AppConfigValues.ua;
        if (TextUtils.isEmpty(str)) {
            return AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).getString("ua", System.getProperty("http.agent"));
        }
        return str;
    }

    /**
     * Writes "ua", a key separate from the "userAgent" key used by setUserAgent, so setting one
     * never changes the other.
     */
    public static void setUa(String str) {
        AppConfig.AppConfigValues.ua = TextUtils.isEmpty(str) ? "" : str;
        if (!TextUtils.isEmpty(AppConfig.AppConfigValues.ua)) {
            Editor edit = AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit();
            edit.putString("ua", AppConfig.AppConfigValues.ua);
            edit.commit();
        }
    }

    /**
     * Version code is kept as text under "vc". The int fallback is made into a string by
     * concatenating it with "".
     */
    public static String getVersionCode() {
        String str = AppConfig.AppConfigValues.versionCode;
        if (TextUtils.isEmpty(str)) {
            return AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).getString("vc", "" + NetInfoManager.INSTANCE.getAppVersionCode(AppContext.getContext()));
        }
        return str;
    }

    /**
     * Persists under "vc"; any non-empty text is accepted.
     */
    public static void setVersionCode(String str) {
        AppConfig.AppConfigValues.versionCode = TextUtils.isEmpty(str) ? "" : str;
        if (!TextUtils.isEmpty(AppConfig.AppConfigValues.versionCode)) {
            Editor edit = AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit();
            edit.putString("vc", AppConfig.AppConfigValues.versionCode);
            edit.commit();
        }
    }

    /**
     * Live fallback from NetInfoManager.getAppVersionName while "vn" is absent.
     */
    public static String getVersionName() {
        String str = AppConfig.AppConfigValues.versionName;
        if (TextUtils.isEmpty(str)) {
            return AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).getString("vn", NetInfoManager.INSTANCE.getAppVersionName(AppContext.getContext()));
        }
        return str;
    }

    /**
     * Persists under "vn" only for non-empty input.
     */
    public static void setVersionName(String str) {
        AppConfig.AppConfigValues.versionName = TextUtils.isEmpty(str) ? "" : str;
        if (!TextUtils.isEmpty(AppConfig.AppConfigValues.versionName)) {
            Editor edit = AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit();
            edit.putString("vn", AppConfig.AppConfigValues.versionName);
            edit.commit();
        }
    }

    /**
     * The fallback calls toString() on the result of NetInfoManager.getNetworkType, so the network
     * type is handled as text under "ntt".
     */
    public static String getNetType() {
        String str = AppConfig.AppConfigValues.netType;
        if (TextUtils.isEmpty(str)) {
            return AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).getString("ntt", NetInfoManager.INSTANCE.getNetworkType(AppContext.getContext()).toString());
        }
        return str;
    }

    /**
     * Persists under "ntt" only for non-empty input.
     */
    public static void setNetType(String str) {
        AppConfig.AppConfigValues.netType = TextUtils.isEmpty(str) ? "" : str;
        if (!TextUtils.isEmpty(AppConfig.AppConfigValues.netType)) {
            Editor edit = AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit();
            edit.putString("ntt", AppConfig.AppConfigValues.netType);
            edit.commit();
        }
    }

    /**
     * Unlike the device getters, the last step is a fixed "" rather than a live lookup.
     */
    public static String getUserId() {
        String str = AppConfig.AppConfigValues.userId;
        return TextUtils.isEmpty(str) ? AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).getString("user_id", "") : str;
    }

    /**
     * Writes even when the argument is null or empty, storing "". So, unlike the device setters,
     * this clears the stored id: after setUserId(null), getUserId returns "".
     */
    public static void setUserId(String str) {
        AppConfig.AppConfigValues.userId = TextUtils.isEmpty(str) ? "" : str;
        Editor edit = AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit();
        edit.putString("user_id", AppConfig.AppConfigValues.userId);
        edit.commit();
    }

    /**
     * Read marks are kept through StoreHelper, not in "user_setting"; isReadPk checks that same
     * store.
     */
    public static void saveReadPk(String str) {
        StoreHelper.save(AppContext.getContext(), str);
    }

    public static boolean isReadPk(String str) {
        return StoreHelper.contains(str);
    }

    /**
     * Stores the int as given, with no range check. getReadProgress returns 0 until a value is
     * written.
     */
    public static void setReadProgress(int progress) {
        Editor edit = AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit();
        edit.putInt(readProgressKey, progress);
        edit.commit();
    }


    public static int getReadProgress() {
        return AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).getInt(readProgressKey, 0);
    }

    // Stores the current time only when the saved read time is reported as outdated.
    public static void updateNewsReadTime() {
        // The time is captured before the stored value is read. The editor is opened even when
        // nothing is written, and in that case nothing is committed.
        long currentTimeMillis = System.currentTimeMillis();
        long longValue = getNewsReadTime();
        Editor edit = AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit();
        // On a first run the stored value is the default 0 from getNewsReadTime; whether that
        // counts as outdated is decided by DisplayUtils.isOutdated.
        if (DisplayUtils.isOutdated(longValue)) {
            edit.putLong(newsReadTimeKey, currentTimeMillis);
            edit.commit();
        }
    }


    /**
     * Returns a boxed Long built from the primitive getLong result, so it is never null; 0 means
     * no time has been stored.
     */
    public static Long getNewsReadTime() {
        return AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).getLong(newsReadTimeKey, 0);
    }


    public static String getNewsShareTips() {
        return AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).getString(newsShareTipsKey, "");
    }

    /**
     * Uses the caller's Context. Passing null to putString removes the key, after which
     * getNewsShareTips returns "".
     */
    public static void setNewsShareTips(Context context, String str) {
        Editor edit = context.getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit();
        edit.putString(newsShareTipsKey, str);
        edit.commit();
    }

    /**
     * Defaults to false until setIsRead has been called.
     */
    public static Boolean isRead() {
        // Boxed from the primitive getBoolean result, so it is never null.
        return AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).getBoolean(isReadKey, false);
    }

    /**
     * Uses the caller's Context; the value is read back through AppContext from the same file
     * name.
     */
    public static void setIsRead(Context context, boolean read) {
        Editor edit = context.getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit();
        edit.putBoolean(isReadKey, read);
        edit.commit();
    }

    /**
     * Same lookup as getUserId: field, then stored "ugc_app_key", then "".
     */
    public static String getUgcAppKey() {
        String str = AppConfig.AppConfigValues.ugcAppKey;
        return TextUtils.isEmpty(str) ? AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).getString("ugc_app_key", "") : str;
    }

    /**
     * Null or empty input is normalised to "" and still written, which clears any stored key.
     */
    public static void setUgcAppKey(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        AppConfig.AppConfigValues.ugcAppKey = str;
        Editor edit = AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit();
        edit.putString("ugc_app_key", AppConfig.AppConfigValues.ugcAppKey);
        edit.commit();
    }

    /**
     * Field, then stored "appwall_app_key", then "".
     */
    public static String getAppwallAppKey() {
        String str = AppConfig.AppConfigValues.appwallAppKey;
        return TextUtils.isEmpty(str) ? AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).getString("appwall_app_key", "") : str;
    }

    /**
     * Like setUgcAppKey, this writes "" on empty input and so clears the stored key.
     */
    public static void setAppwallAppKey(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        AppConfig.AppConfigValues.appwallAppKey = str;
        Editor edit = AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit();
        edit.putString("appwall_app_key", AppConfig.AppConfigValues.appwallAppKey);
        edit.commit();
    }

    /**
     * The only getter here that takes a Context. A null context yields "" instead of a file read,
     * but a non-empty AppConfigValues.searchAppKey is returned before the context is checked.
     */
    public static String getSearchAppKey(Context context) {
        String str = AppConfig.AppConfigValues.searchAppKey;
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        return context != null ? context.getSharedPreferences("user_setting", Context.MODE_PRIVATE).getString("search_app_key", "") : "";
    }

    /**
     * Persists through AppContext, while getSearchAppKey reads through the caller's Context; both
     * open "user_setting".
     */
    public static void setSearchAppKey(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        AppConfig.AppConfigValues.searchAppKey = str;
        Editor edit = AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit();
        edit.putString("search_app_key", AppConfig.AppConfigValues.searchAppKey);
        edit.commit();
    }

    /**
     * Mirrors AppConfig.appSecret instead of an AppConfigValues field; otherwise it uses the same
     * lookup, ending in "".
     */
    public static String getAppSecret() {
        String str = AppConfig.appSecret;
        return TextUtils.isEmpty(str) ? AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).getString("app_secret", "") : str;
    }

    /**
     * Empty input is stored as "", clearing the saved secret, and the static field is updated
     * before the write.
     */
    public static void setAppSecret(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        AppConfig.appSecret = str;
        Editor edit = AppContext.getContext().getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit();
        edit.putString("app_secret", AppConfig.appSecret);
        edit.commit();
    }

    /**
     * Returns the AppColors default until setAppThemeColor has stored a value. The value is a packed
     * int color.
     */
    public static int getAppThemeColor(Context context) {
        return context.getSharedPreferences("user_setting", Context.MODE_PRIVATE).getInt("app_theme_colors", AppColors.color_d73737);
    }

    /**
     * Writes under "app_theme_colors", the key getAppThemeColor reads; the int is stored
     * unchanged.
     */
    public static void setAppThemeColor(Context context, int color) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_setting", Context.MODE_PRIVATE);
        Editor edit = sharedPreferences.edit();
        edit.putInt("app_theme_colors", color);
        edit.commit();
    }
}
