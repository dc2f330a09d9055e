package com.draralio.sdk.common.util;

/**
 * The comment signing names the MD5 helper so; FSDigest does the work.
 */
public class MD5Util {

    public static String getMD5(String str) {
        return FSDigest.md5(str);
    }
}
