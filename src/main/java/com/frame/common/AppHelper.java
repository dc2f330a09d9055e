/*
 * Static helpers for the app's screens: permission and notification tip dialogs, a double-click
 * guard, HTML parsing, version comparison, opening links and chats, and building signed request
 * parameters. buildRequestParams first checks the phone-state permission, then collects uid,
 * timestamp, nonce and IMEI, and passes them with the caller's data to signParams. signParams
 * sorts everything into one key=value string and hashes it. The tip dialog and its context, and
 * the last click time, are shared static state.
 */
package com.frame.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.frame.FrameApplication;
import com.frame.view.TipDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class AppHelper {

    private static TipDialog tipDialog;
    private static WeakReference<Context> tipDialogContext;
    private static long lastClickTime;

    /**
     * 显示权限设置提示Dialog
     */
    public static void showTipDialog(Context context, String tips) {
        // The dialog is built again whenever the context changes, and otherwise reused. Later
        // calls with the same context only replace its text and listener.
        if (tipDialog == null || tipDialogContext == null || tipDialogContext.get() != context) {
            tipDialog = new TipDialog(context);
            tipDialogContext = new WeakReference<>(context);
        }

        if (tips == null || tips.trim().isEmpty()) {
            tipDialog.setContentText("为了给您提供更好的服务，请设置相应权限哦！如若需要，请单击【确定】按钮前往设置中心进行权限授权。");
        } else {
            tipDialog.setContentText(tips);
        }

        tipDialog.setDismissible(false);
        tipDialog.show();
        // The confirm listener is set after show on every call, so a reused dialog gets a listener
        // bound to the current context; confirming ends in LoginUtils.logout(context, false).
        tipDialog.setSureListener(new SettingsDialogListener(context));
    }

    /**
     * 检测通知栏权限是否开启，未开启时弹窗提示
     */
    public static void showNotificationPermissionDialog(Context context) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        boolean isOpened = manager.areNotificationsEnabled();
        if (!isOpened) {
            // A fresh dialog is made on every call where notifications are off, unlike the cached
            // one in showTipDialog.
            TipDialog dialog = new TipDialog(context);
            dialog.setContentText("检测到你未开启系统通知栏权限，将影响部分功能正常使用，是否前往开启？");
            dialog.show();
            dialog.setSureListener(new NotificationSettingsListener(context));
        }
    }

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click within 1000 ms of the last accepted click counts as fast and does not move
        // lastClickTime. So clicks at 0, 600 and 1100 ms give false, true, false, because 1100 is
        // still measured from 0. A zero or negative gap is treated as a normal click.
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;

    }

    /**
     * 解析html
     *
     * @param html
     * @return
     */
    public static Spanned parseHtml(String html) {
        Spanned htmlSpanned = null;

        // API 24 and above needs the flag form; older devices only have the one-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            htmlSpanned = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        } else {
            htmlSpanned = Html.fromHtml(html);
        }

        return htmlSpanned;
    }

    /**
     * 比较两个版本号大小
     *
     * @param version1 版本a
     * @param version2 版本b
     * @return
     */
    public static int compareVersion(String version1, String version2) {
        // Each dot-separated part must parse as an int, or Integer.parseInt throws. Example:
        // "1.2.0" against "1.2" ties on the shared parts, then the extra "0" is not above zero, so
        // 0 is returned; "1.10" against "1.9" gives 1 because 10 - 9 > 0.
        if (version1.equals(version2)) {
            return 0;
        }

        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");

        int i = 0;
        int diff = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);

        while (i < minLen) {
            diff = Integer.parseInt(version1Array[i]) - Integer.parseInt(version2Array[i]);
            if (diff != 0) {
                break;
            }
            i++;
        }

        // diff is 0 only when every shared part matched, and then i equals minLen. So the two
        // loops below only look at the tail of the longer version.
        if (diff == 0) {

            // 如果位数不一致，比较多余位数
            for (int j = i; j < version1Array.length; j++) {
                if (Integer.parseInt(version1Array[j]) > 0) {
                    return 1;
                }
            }

            for (int j = i; j < version2Array.length; j++) {
                if (Integer.parseInt(version2Array[j]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }

    /**
     * 打开浏览器-链接定向
     *
     * @param mContext
     * @param url
     */
    @SuppressWarnings("all")
    public static void openBrowser(Context mContext, final String url) {
        // A missing browser, which shows up as ActivityNotFoundException, or any other failure
        // becomes a short toast instead of a crash.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            mContext.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShortToast("打开浏览器失败~");
        }
    }

    /**
     * 添加QQ来聊天
     *
     * @param context
     * @param qq
     */
    public static void openQqChat(Context context, String qq) {
        String url = "";
        // If any of the three listed chat packages is installed, the app's own URI scheme is used;
        // otherwise a web page URL is opened instead.
        if (AppUtils.isAppInstalled("com.tencent.mobileqq") || AppUtils.isAppInstalled("com.tencent.tim") || AppUtils.isAppInstalled("com.tencent.qqlite")) {
            url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
        } else {
            url = "http://wpa.qq.com/msgrd?v=3&uin=" + qq + "&site=qq&menu=yes";
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static boolean isPhonePermissionGranted(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean permission = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(Manifest.permission.READ_PHONE_STATE, "com.pelrorex.redpacket")) ? true : false;
        return permission;
    }

    @SuppressLint("MissingPermission")
    public static Map<String, Object> buildRequestParams(Map<String, Object> param) {
        if (!isPhonePermissionGranted(FrameApplication.applicationContext)) {
            ToastUtils.showShortToast("未获取电话权限，请先开启权限后再试~");
            return null;
        }

        String uid = AccountPrefs.getUid();
        // Seconds, not milliseconds.
        String timestamp = String.valueOf((System.currentTimeMillis()) / 1000);
        // A 32-hex-digit UUID with hyphens removed plus "A", 33 characters in all.
        String nonce = UUID.randomUUID().toString().replace("-", "") + "A";
        String imei = PhoneUtils.getIMEI().toLowerCase();

        Map<String, Object> mParam = new HashMap<>();

        if (param == null || param.size() == 0) {
            mParam.put("data", new HashMap<>());
        } else {
            mParam.put("data", param);
        }
        mParam.put("Timestamp", timestamp);
        mParam.put("Nonce", nonce);
        // The original param is signed, null or empty included, while "data" holds an empty map in
        // that case. signParams treats null and empty the same, so both sides agree.
        mParam.put("Signdata", signParams(param, timestamp, nonce, imei, uid));

        mParam.put("IMEI", imei);
        mParam.put("Channel", ChannelHelper.getChannel());
        mParam.put("OSVer", DeviceUtils.getSDKVersionName());
        mParam.put("APPVer", AppUtils.getAppVersionName());
        mParam.put("IMSI", TextUtils.isEmpty(PhoneUtils.getIMSI()) ? "" : PhoneUtils.getIMSI());
        mParam.put("Token", "");
        mParam.put("MemberToken", SessionStore.getToken());
        mParam.put("Ip", TextUtils.isEmpty(AccountPrefs.getMemberIp()) ? "" : AccountPrefs.getMemberIp());
        mParam.put("Uid", uid);
        mParam.put("SystemType", 0);
        mParam.put("DeviceID", DeviceUtils.getAndroidID());
        mParam.put("WlanMac", TextUtils.isEmpty(DeviceUtils.getMacAddress()) ? "" : DeviceUtils.getMacAddress());
        mParam.put("BluetoothMac", "");
        mParam.put("MEID", TextUtils.isEmpty(PhoneUtils.getMEID()) ? "" : PhoneUtils.getMEID());

        return
                mParam;
    }

    /**
     * 对参数进行签名
     *
     * @param data
     * @param uid
     * @return
     */
    @SuppressLint("MissingPermission")
    public static String signParams(Map<String, Object> data, String timestamp, String nonce, String imei, String uid) {
        // Keys compare without case, so a data key such as "Timestamp" replaces the value stored
        // under "timestamp" instead of adding a second entry.
        Map<String, Object> treeMap = new TreeMap<>(new CaseInsensitiveComparator());
        treeMap.put("timestamp", timestamp);
        treeMap.put("nonce", nonce);
        treeMap.put("imei", imei);
        treeMap.put("uid", uid);

        if (data == null || data.size() == 0) {
            treeMap.putAll(new HashMap<String, Object>());
        } else {
            treeMap.putAll(data);
        }

        StringBuilder temp = new StringBuilder();

        for (Map.Entry<String, Object> entry : treeMap.entrySet()) {
            // Keys are lowercased and kept in case-insensitive order. Empty string values are
            // skipped, but non-string values, null included, are appended through their text form.
            // Example: data {Amount=5, note=""} gives
            // "&amount=5&imei=..&nonce=..&timestamp=..&uid=..".
            String key = entry.getKey().toLowerCase();
            Object value = entry.getValue();
            if (value instanceof String) {
                if (!TextUtils.isEmpty(value.toString())) {
                    temp.append("&").append(key).append("=").append(value);
                }
            } else {
                temp.append("&").append(key).append("=").append(value);
            }
        }

        // Drops the leading "&", giving for example "imei=x&nonce=y&timestamp=z&uid=7". The
        // timestamp entry is never empty, so temp is never empty here.
        String signSource = temp.substring(1);
        return Utils2.md5Hex(signSource);
    }
}
