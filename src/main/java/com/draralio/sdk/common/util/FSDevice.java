/*
 * Gathers the device, client and network facts that go with requests and reports. Client keeps the
 * host app's values in static fields. Wifi, Dev, OS and ApplicationInfos read single facts from
 * system services or Build. Network turns the active connection and the SIM operator into enum
 * values whose ids are the numbers sent. Readers that fail return "", Type.NONE or
 * Operation.UNKNOWN instead of throwing.
 */
package com.draralio.sdk.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Device, client and network facts the SDK sends with its requests and reports.
 */
public class FSDevice {

    /**
     * The values the host app gave YLInit.
     */
    public static class Client {
        /**
         * Static, so there is one value per process; each is null, or 0 for sWebStyle, until its
         * setter runs.
         */
        private static String sAccessKey;
        private static String sAccessToken;
        private static int sWebStyle;

        public static void setAccessKey(String accessKey) {
            sAccessKey = accessKey;
        }

        /**
         * Returns null if setAccessKey has not run yet.
         */
        public static String getAccessKey() {
            return sAccessKey;
        }

        public static void setAccessTokey(String accessToken) {
            sAccessToken = accessToken;
        }

        public static void setWebStyle(int webStyle) {
            sWebStyle = webStyle;
        }
    }

    public static class Wifi {
        /**
         * MAC address the Wi-Fi service reports, or "" when it cannot be read.
         */
        public static String getMacAddress(Context context) {
            // Any exception, such as a SecurityException without permission or a null context, is
            // logged and ends in "".
            try {
                // The Wi-Fi service is fetched from the application context, because Android warns
                // that one held through an activity context can leak.
                WifiManager wifi = (WifiManager) context.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                // A missing service gives null info, so the method ends with "".
                WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
                if (info != null && info.getMacAddress() != null) {
                    return info.getMacAddress();
                }
            } catch (Exception e) {
                FSLogcat.w("FSDevice", "mac address unavailable: " + e.getMessage());
            }
            return "";
        }
    }

    public static class Dev {
        /**
         * The telephony device id, or "" without the permission or a telephony service.
         */
        @SuppressWarnings({"deprecation", "MissingPermission"})
        public static String getDeviceID(Context context) {
            // A null context returns "" before any service lookup.
            if (context == null) {
                return "";
            }
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Without the phone-state permission getDeviceId throws a SecurityException, which
                // the catch below turns into "".
                String id = tm == null ? null : tm.getDeviceId();
                return id == null ? "" : id;
            } catch (Exception e) {
                FSLogcat.w("FSDevice", "device id unavailable: " + e.getMessage());
                return "";
            }
        }
    }

    public static class OS {
        public static String getBrand() {
            return Build.BRAND;
        }

        public static String getModel() {
            return Build.MODEL;
        }
    }

    public static class ApplicationInfos {
        /**
         * versionName of the host app, or "" if the package manager does not know it.
         */
        public static String getCurrentVersionName(Context context) {
            // Only NameNotFoundException is caught; a null context would still throw.
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // A package without a versionName gives "".
                return info.versionName == null ? "" : info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }
    }

    public static class Network {

        /**
         * Kind of the active connection; getId is the number sent as "nt".
         */
        public enum Type {
            /**
             * getId, not the ordinal, is what gets sent; for example, a connected LTE link gives
             * MOBILE_4G and "nt" 4. Changing a number here changes every report.
             */
            NONE(0), WIFI(1), MOBILE_2G(2), MOBILE_3G(3), MOBILE_4G(4), MOBILE_5G(5), OTHER(6);

            private final int id;

            Type(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }
        }

        /**
         * Carrier of the SIM; getId is the number sent as "telecom".
         */
        public enum Operation {
            UNKNOWN(0), CHINA_MOBILE(1), CHINA_UNICOM(2), CHINA_TELECOM(3);

            private final int id;

            Operation(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }
        }

        /**
         * Returns null when there is no connectivity service or no active network; getDetailType
         * treats both as NONE.
         */
        @SuppressWarnings("deprecation")
        public static NetworkInfo getCurrentActiveNetwork(Context context) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        }

        @SuppressWarnings("deprecation")
        public static Type getDetailType(Context context) {
            NetworkInfo ni;
            try {
                // A failure while asking, such as a missing network-state permission, yields NONE.
                ni = getCurrentActiveNetwork(context);
            } catch (Exception e) {
                return Type.NONE;
            }
            // A network that is still connecting counts as NONE.
            if (ni == null || !ni.isConnected()) {
                return Type.NONE;
            }
            // Wi-Fi is checked first. Any type that is neither Wi-Fi nor mobile, such as Ethernet,
            // becomes OTHER.
            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                return Type.WIFI;
            }
            if (ni.getType() != ConnectivityManager.TYPE_MOBILE) {
                return Type.OTHER;
            }
            // Only mobile links reach this switch; an unlisted subtype, including
            // NETWORK_TYPE_UNKNOWN, gives OTHER even though the link is mobile.
            switch (ni.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return Type.MOBILE_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return Type.MOBILE_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                // IWLAN is counted with LTE as 4G.
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    return Type.MOBILE_4G;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return Type.MOBILE_5G;
                default:
                    return Type.OTHER;
            }
        }

        /**
         * Carrier from the SIM's MCC+MNC (460 = mainland China).
         */
        public static Operation getOperation(Context context) {
            // op stays null if the lookup throws, and the empty check below then returns UNKNOWN.
            String op = null;
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                op = tm == null ? null : tm.getSimOperator();
            } catch (Exception e) {
                FSLogcat.w("FSDevice", "sim operator unavailable: " + e.getMessage());
            }
            // TextUtils.isEmpty covers both null and "", as when no SIM is present.
            if (TextUtils.isEmpty(op)) {
                return Operation.UNKNOWN;
            }
            // The match is on the whole string. For example, "46000" gives CHINA_MOBILE, sent as
            // 1. A six-character MCC+MNC, or any other country's code, matches no case and gives
            // UNKNOWN.
            switch (op) {
                case "46000":
                case "46002":
                case "46004":
                case "46007":
                case "46008":
                    return Operation.CHINA_MOBILE;
                case "46001":
                case "46006":
                case "46009":
                    return Operation.CHINA_UNICOM;
                case "46003":
                case "46005":
                case "46011":
                    return Operation.CHINA_TELECOM;
                default:
                    return Operation.UNKNOWN;
            }
        }
    }
}
