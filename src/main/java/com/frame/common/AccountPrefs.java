/*
 * Stores and reads the account's energy value, uid and member IP in the SPUtils file named
 * "AccountSP", one static setter and getter per key. When nothing has been saved, getEnergyValue
 * gives 0 and the two string getters give the text "0", so callers such as request signing get "0"
 * for an unknown uid.
 */
package com.frame.common;

import com.blankj.utilcode.util.SPUtils;

public class AccountPrefs {
    private static final String KEY_ENERGY_VALUE = "ENERYG_VALUE";
    private static final String KEY_UID = "UID";
    private static final String KEY_MEMBER_IP = "MEMBER_IP";

    public static void setEnergyValue(int energyValue) {
        SPUtils.getInstance("AccountSP").put(KEY_ENERGY_VALUE, energyValue);
    }

    public static void setMemberIp(String ip) {
        SPUtils.getInstance("AccountSP").put(KEY_MEMBER_IP, ip);
    }

    public static void setUid(String uid) {
        SPUtils.getInstance("AccountSP").put(KEY_UID, uid);
    }

    public static int getEnergyValue() {
        return SPUtils.getInstance("AccountSP").getInt(KEY_ENERGY_VALUE, 0);
    }

    public static String getMemberIp() {
        return SPUtils.getInstance("AccountSP").getString(KEY_MEMBER_IP, "0");
    }

    public static String getUid() {
        return SPUtils.getInstance("AccountSP").getString(KEY_UID, "0");
    }

}
