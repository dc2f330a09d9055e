/*
 * Computes a request signature: the map passes through FSString.sortMapByKey and Map2String,
 * "&salt=" plus SALT is appended, and the MD5 of that string is returned. The key set and the
 * final sign are logged at error level.
 */
package com.draralio.sdk.entity.comment;

import android.util.Log;

import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.common.util.MD5Util;

import java.util.Map;

public class SignUtil {
    private  static final String TAG = SignUtil.class.getSimpleName();
    public final static String SALT_KEY = "salt";
    public final static String SALT = "YOUR_SIGN_SALT";

    public static String getSign(Map<String, String> requestParams) {
        Map<String, String> signedMap = FSString.sortMapByKey(requestParams);
        String result = FSString.Map2String(signedMap);
        Log.e(TAG, "sign-> result before : " + signedMap.keySet());
        // The salt is joined only into this string and never put into any map.
        result = result + "&" + SALT_KEY + "=" + SALT;
        result = MD5Util.getMD5(result);
        Log.e(TAG, "sign-> result: " + result);
        return result;
    }

}
