package com.frame.common;

import com.blankj.utilcode.util.n;

public class AccountPrefs {
    /**
     * The stored key text must stay exactly as written; changing it would stop reading energy
     * values saved under it.
     */
    private static final String KEY_ENERGY_VALUE = "ENERYG_VALUE";
    private static final String KEY_UID = "UID";
    private static final String KEY_MEMBER_IP = "MEMBER_IP";

    public static void setEnergyValue(int energyValue) {
        n.a("AccountSP").c(KEY_ENERGY_VALUE, energyValue);
    }

    public static void setMemberIp(String ip) {
        n.a("AccountSP").b(KEY_MEMBER_IP, ip);
    }

    public static void setUid(String uid) {
        n.a("AccountSP").b(KEY_UID, uid);
    }

    public static int getEnergyValue() {
        return n.a("AccountSP").b(KEY_ENERGY_VALUE, 0);
    }

    public static String getMemberIp() {
        // An unset member IP or UID reads back as "0", not as an empty string.
        return n.a("AccountSP").a(KEY_MEMBER_IP, "0");
    }

    public static String getUid() {
        return n.a("AccountSP").a(KEY_UID, "0");
    }

}
