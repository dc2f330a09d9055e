/*
 * Computes MD5 digests as lower-case hex; MD5Util.getMD5 and FSUdid use it.
 */
package com.draralio.sdk.common.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FSDigest {

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits. Null is digested as the empty string.
     */
    public static String md5(String str) {
        if (str == null) {
            str = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The bytes are always taken as UTF-8, so the digest does not depend on the platform's
            // default charset.
            byte[] bytes = digest.digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Each byte gives two digits, high nibble first. Masking with 0xF drops the sign
                // extension, so byte -1 gives "ff", and 0x0A keeps its leading zero as "0a".
                hex.append(Character.forDigit((b >> 4) & 0xF, 16));
                hex.append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
