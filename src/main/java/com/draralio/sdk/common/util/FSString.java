package com.draralio.sdk.common.util;

import java.util.Map;
import java.util.TreeMap;

public class FSString {

    /**
     * A usable value: not null and not blank.
     */
    public static boolean legal(String str) {
        return str != null && str.trim().length() > 0;
    }

    /**
     * Copies the map into one ordered by key. Null gives null.
     */
    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        if (map == null) {
            return null;
        }
        return new TreeMap<String, String>(map);
    }

    /**
     * Joins the entries in the map's order as "k1=v1&k2=v2". Null values are written as empty.
     */
    public static String Map2String(Map<String, String> map) {
        StringBuilder builder = new StringBuilder();
        if (map == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=');
            if (entry.getValue() != null) {
                builder.append(entry.getValue());
            }
        }
        return builder.toString();
    }
}
