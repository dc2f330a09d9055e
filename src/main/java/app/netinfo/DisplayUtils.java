/*
 * Static helpers for an Android app: toasts posted to the main thread, screen size and dp
 * conversion, permission and Wi‑Fi checks, Gson JSON conversion, MD5 hex digests, same-day date
 * checks, URL encoding and query parsing, and storing touch coordinates in a NewsEntity. Several
 * methods read AppContext.getContext(), so that context must be set before they run. The static
 * toast fields are shared with ShowToastTask, which reads and updates them each time showToast
 * posts it to the main thread. Many later methods are aliases that pass straight through to an
 * earlier one.
 */
package app.netinfo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talrotor.apollo.cms.model.NewsEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ad.sdk.manager.AppContext;

public class DisplayUtils {

    /**
     * One reused Toast, plus the last text and the time it was shown; ShowToastTask reads and
     * writes these when it runs.
     */
    protected static Toast toast = null;
    static String lastMessage;
    static long lastShowTime = 0, currentTime = 0;

    /**
     * Queues a ShowToastTask, which reuses one Toast and swaps network error texts for a retry
     * notice; postToast below instead makes a fresh Toast with the raw text on every call.
     */
    public static void showToast(final Context context, String message) {

        MainThread.getInstance().post(new ShowToastTask(message , context));

    }

    public static void postToast(final Context context, final String message) {

        MainThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Runs the shell command getprop with the key and returns the first line of its output. The
     * result is null when the command cannot start, and also when it prints nothing, since
     * readLine returns null at end of stream. The process is destroyed and the reader closed
     * whatever the outcome.
     */
    public static String getSystemProperty(String key) {
        String value = null;
        BufferedReader reader = null;
        java.lang.Process process = null;
        try {
            process = Runtime.getRuntime().exec("getprop " + key);
            reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()), 1024);
            value = reader.readLine();
            return value;
        } catch (IOException e) {
            return null;
        } finally {
            if (process != null) {
                process.destroy();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * NO_WRAP keeps the result on one line with no line breaks; null input gives "".
     */
    public static String base64Encode(byte[] data) {
        if (data != null) {
            try {
                return new String(Base64.encode(data, Base64.NO_WRAP), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, the ones an implicit
     * startActivity could launch; true when at least one matches.
     */
    public static Boolean isIntentResolvable(Intent intent) {
        PackageManager packageManager = AppContext.getContext().getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (activities.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Adding 0.5 before the int cast rounds to nearest for non-negative values: at density 2.75,
     * 10 dp gives 27.5 + 0.5 = 28.0, so 28 px.
     */
    public static int dp2px(int dp) {
        final float scale = AppContext.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Null context gives 0; otherwise the width in pixels from the current display metrics, which
     * follow the current orientation.
     */
    public static int getScreenWidth(Context context) {
        if (null == context) {
            return 0;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Both ACCESS_WIFI_STATE and ACCESS_NETWORK_STATE must be granted. The success message goes
     * through LogUtil.logError, so it appears only on a dev device.
     */
    public static boolean isWifiPermissionGranted(Context context) {
        if ((context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED)
                || (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED)) {
            return false;
        }
        LogUtil.logError("----->NetInfoManager", "isAccessWifiStateAuthorized:access wifi state is enabled");
        return true;
    }

    /**
     * False when either permission is missing, when there is no active network, or when the active
     * network is not connected or not of Wi‑Fi type. The permission check comes first, so
     * getActiveNetworkInfo is not called without ACCESS_NETWORK_STATE.
     */
    @SuppressLint("MissingPermission")
    public static boolean isWifiConnected() {
        boolean isConnected = false;
        if (DisplayUtils.isWifiPermissionGranted(AppContext.getContext())) {
            ConnectivityManager cm =
                    (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null) {
                isConnected = netInfo.isConnected()
                        && netInfo.getType() == ConnectivityManager.TYPE_WIFI;
            }
        }
        return isConnected;
    }

    /**
     * 将图片转换为圆角
     *
     * @param bitmap 原Bitmap图片
     * @param pixels 图片圆角的弧度(单位:像素(px))
     * @return 带有圆角的图片(Bitmap 类型)
     */
    public static Bitmap toRoundedBitmap(Bitmap bitmap, float pixels) {
        if (bitmap == null) {
            return null;
        }
        // Any exception while drawing is printed and turns into a null result, the same as a null
        // input.
        try {
            //创建一个bitmap
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            //创建一个canvas
            Canvas canvas = new Canvas(output);
            //创建一个paint
            final Paint paint = new Paint();
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);
            //画出圆角矩形
            canvas.drawARGB(0, 0, 0, 0);
            // Only this colour's full alpha matters: SRC_IN in the later draw keeps the bitmap's
            // pixels only where the rounded rectangle was painted, so the cut corners stay
            // transparent.
            paint.setColor(0xff424242);
            canvas.drawRoundRect(rectF, pixels, pixels, paint);
            //设置图像的叠加模式
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            //将bitmap设入到canvas里面
            canvas.drawBitmap(bitmap, null, rect, paint);
            return output;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * MapTypeToken supplies the generic Map<String, String> type that a Class literal cannot
     * express. Malformed JSON makes Gson throw to the caller, and null input gives null.
     */
    public static Map<String, String> fromJsonToMap(String jsonString) {
        Type typeToken = new MapTypeToken().getType();
        final Map<String, String> map = new Gson().fromJson(jsonString, typeToken);
        return map;
    }

    /**
     * Null input and any serialization exception both give "", so a caller cannot tell them apart
     * from the result.
     */
    public static String toJson(Object object) {
        if (object == null) {
            return "";
        }
        try {
            return new Gson().toJson(object);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same approach as fromJsonToMap, with ListTypeToken supplying List<String>.
     */
    public static List<String> fromJsonToList(String jsonString) {
        Type typeToken = new ListTypeToken().getType();
        final List<String> list = new Gson().fromJson(jsonString, typeToken);
        return list;
    }

    public static <T> String mapToJson(Map<String, T> mapObj) {
        Gson gson = new Gson();
        return gson.toJson(mapObj);
    }

    public static <E> String listToJson(List<E> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    /**
     * The raw Class parameter means the result is Object, and the caller must cast it.
     */
    public static Object fromJson(String json, Class cls) {
        Gson gson = new Gson();
        return gson.fromJson(json, cls);
    }

    public static <T> boolean isEmpty(Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }


    /**
     * On ACTION_DOWN and ACTION_UP, stores the touch point as decimal strings; other actions such
     * as ACTION_MOVE change nothing. The view coordinates reuse x but shift y by the view's
     * height: y 300.0 in an 800 px view is stored as "-500.0".
     */
    public static void recordTouchPosition(View webView, MotionEvent event, NewsEntity newsEntity) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            newsEntity.setClickDownX("" + event.getX());
            newsEntity.setClickDownY("" + event.getY());
            newsEntity.setClickViewDownX("" + event.getX());
            newsEntity.setClickViewDownY("" + (event.getY() - webView.getHeight()));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            newsEntity.setClickUpX("" + event.getX());
            newsEntity.setClickUpY("" + event.getY());
            newsEntity.setClickViewUpX("" + event.getX());
            newsEntity.setClickViewUpY("" + (event.getY() - webView.getHeight()));
        }
    }


    /**
     * Uppercase digits, so bytesToHex gives uppercase hex, unlike the lowercase output of
     * md5ToHexString.
     */
    private final static char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Uppercase 32-character MD5 of the string's bytes in the platform default charset; null or
     * empty input returns "" before any hashing.
     */
    public static String md5Hex(String var) {
        if (TextUtils.isEmpty(var)) {
            return "";
        }
        return digestToHex(var.getBytes());
    }

    /**
     * Same digest as md5Hex, but lowercase and built byte by byte; a missing MD5 provider gives
     * "".
     */
    public static String md5ToHexString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(str.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        StringBuilder hex = new StringBuilder();

        for (byte aHash : hash) {
            // The & 0xFF maps negative bytes to 0–255. Integer.toHexString drops leading zeros, so
            // a value below 0x10 gets a "0" first: 0x0A becomes "0a", not "a".
            if ((aHash & 0xFF) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(aHash & 0xFF));
        }
        return hex.toString();
    }

    /**
     * Null or empty data gives null, because digest returns null for it and bytesToHex passes that
     * through.
     */
    public static String digestToHex(byte[] data) {
        return bytesToHex(md5Bytes(data));
    }

    private static String bytesToHex(byte[] bytes) {
        if (bytes == null) return null;

        int j = bytes.length;
        if (j <= 0) return null;

        char str[] = new char[j * 2];
        int k = 0;
        for (byte byte0 : bytes) {
            // The byte is sign-extended to int before the shift, so the mask is what isolates the
            // high nibble: 0xAB (-85) becomes 0xFFFFFFAB, >>> 4 gives 0x0FFFFFFA, and & 0xf leaves
            // 0xA, so the pair is "AB".
            str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
            str[k++] = HEX_DIGITS[byte0 & 0xf];
        }

        return new String(str);
    }


    public static byte[] md5Bytes(byte[] data) {
        return digest(data, "MD5");
    }

    /**
     * Null or empty input and an unknown algorithm name both give null.
     */
    private static byte[] digest(byte[] data, String algorithm) {
        if (data == null || data.length <= 0) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(data);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Finds local midnight by formatting now as yyyy-MM-dd and parsing it back, then accepts times
     * in [midnight, midnight + 86,400,000 ms). A 0 argument counts as today. With midnight at
     * 1,000,000 ms, 1,000,000 is today and 87,400,000 is not.
     */
    public static boolean isToday(long latestDate) {

        if (latestDate == 0) {
            return true;
        }

        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = df.format(new Date());
            Date today = df.parse(currentDate);
            if ((latestDate >= today.getTime())
                    && (latestDate < (today.getTime() + 24 * 60 * 60 * 1000))) {
                return true;
            }
            return false;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Local date as yyyy-MM-dd, the same form isToday uses to find midnight.
     */
    public static String getTodayDate() {
        final Date nowDate = new Date();
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(nowDate);
    }

    /**
     * Looks only at the first 30 running services reported and compares each full class name
     * exactly, so a short name or a service past that limit gives false. On recent Android
     * versions getRunningServices reports only the caller's own services.
     */
    public static boolean isServiceRunning(Context ctx, String serviceName) {
        if (TextUtils.isEmpty(serviceName)) {
            return false;
        }
        ActivityManager myManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            String sn = runningService.get(i).service.getClassName().toString();
            if (TextUtils.equals(sn, serviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * This method and the ones after it up to recordTouch pass straight through to the methods
     * above.
     */
    public static int dp(int dp) {
        return dp2px(dp);
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }

    public static void toast(Context context, String message) {
        showToast(context, message);
    }

    public static String md5(String var) {
        return md5Hex(var);
    }

    public static Boolean isInstall(Intent intent) {
        return isIntentResolvable(intent);
    }

    public static boolean isWifi() {
        return isWifiConnected();
    }

    public static String toJsonString(Object object) {
        return toJson(object);
    }

    public static void recordTouch(View view, MotionEvent event, NewsEntity newsEntity) {
        recordTouchPosition(view, event, newsEntity);
    }

    /**
     * UTF-8 URL encoding; null gives "".
     */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // URLEncoder uses form encoding: "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * The host app's version name, or "" when it cannot be read.
     */
    public static String getAppVersion() {
        Context context = AppContext.getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The "pk" query parameter of the url, or null.
     */
    public static String getPkFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return Uri.parse(url).getQueryParameter("pk");
    }

    public static int getScreenHeight(Context context) {
        if (null == context) {
            return 0;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * True when the time does not fall on the day isToday accepts.
     */
    public static boolean isOutdated(long time) {
        // Because isToday treats 0 as today, isOutdated(0) is false.
        return !isToday(time);
    }

    /**
     * The items joined with ","; null gives "".
     */
    public static String listToString(List<String> list) {
        if (list == null) {
            return "";
        }
        // Items are joined without escaping, so an item that contains a comma can't be told apart
        // after joining; an empty list gives "".
        return TextUtils.join(",", list);
    }

    /**
     * Splits "a=1&b=2" into its URL-decoded pairs, in order. A part without "=" maps to "".
     */
    public static Map<String, String> parseParams(String form) {
        // LinkedHashMap keeps first-seen key order, and a repeated key keeps its first position
        // but takes the later value. "a=1&b&c=x%20y&&a=2" gives {a=2, b="", c="x y"}, and the
        // empty part between "&&" is skipped.
        Map<String, String> params = new LinkedHashMap<>();
        if (TextUtils.isEmpty(form)) {
            return params;
        }
        for (String part : form.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            // Splitting at the first '=' keeps later ones in the value: "k=v=w" gives key k and
            // value "v=w".
            int eq = part.indexOf('=');
            String key = eq >= 0 ? part.substring(0, eq) : part;
            String value = eq >= 0 ? part.substring(eq + 1) : "";
            // URLDecoder also turns '+' into a space. A bad escape such as "%zz" throws
            // IllegalArgumentException, and the pair is then stored undecoded.
            try {
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                params.put(key, value);
            }
        }
        return params;
    }

}
