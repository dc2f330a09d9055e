/*
 * Builds parameter maps for comment requests. getBaseParams() gathers UDID, device, app key,
 * version and, when present, the user token. getSignedMap() adds a timestamp and a sign over
 * whatever entries the map holds at that moment, so entries added afterwards are not covered by
 * the signature.
 */
package com.draralio.sdk.entity.comment;

import android.text.TextUtils;

import com.draralio.sdk.common.BaseApp;
import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.FSUdid;
import com.draralio.sdk.user.YLUser;

import java.util.HashMap;
import java.util.Map;

public class CommentParams {
    /**
     * 获取评论接口公共参数
     */
    public static Map<String, String> getBaseParams() {
        Map<String, String> map = new HashMap<>();
        map.put("udid", FSUdid.getInstance().get());
        map.put("model", FSDevice.OS.getModel());
        map.put("brand", FSDevice.OS.getBrand());
        map.put("app", FSDevice.Client.getAccessKey());
        map.put("ver", FSDevice.ApplicationInfos.getCurrentVersionName(BaseApp.get()));
        // yltoken is added only when the token is non-empty, so requests without a token leave
        // that key out entirely.
        String yuid = YLUser.getInstance().getToken();
        if (! TextUtils.isEmpty(yuid)) {
            map.put("yltoken", YLUser.getInstance().getToken());
        }
        return map;
    }

    public static Map<String, String> getSignedMap(Map requestParams) {
        if (requestParams == null) {
            return null;
        }
        // Writes into the caller's own map and returns that same object. The timestamp goes in
        // before signing so the signature covers it.
        requestParams.put("timestamp", String.valueOf(System.currentTimeMillis()));
        String sign = SignUtil.getSign(requestParams);
        requestParams.put("sign", sign);
        return requestParams;
    }
}
