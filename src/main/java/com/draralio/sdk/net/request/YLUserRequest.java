/*
 * Singleton that sends user calls through the inherited `request` method: `login` forwards the
 * caller's params unchanged, and `checktoken` wraps the token in a single "token" param, with both
 * targets built by `Urls.getCommonUrl` at the time of the call.
 */
package com.draralio.sdk.net.request;

import com.draralio.sdk.entity.user.TokenValidWrapper;
import com.draralio.sdk.entity.user.UserWrapper;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.Urls;

import java.util.HashMap;
import java.util.Map;

public class YLUserRequest extends Request{

    private static volatile YLUserRequest request;

    public static YLUserRequest instance() {
        if (request == null) {
            synchronized (YLUserRequest.class) {
                if (request == null) {
                    request = new YLUserRequest();
                }
            }
        }
        return request;
    }

    private YLUserRequest() {}

    public void login(Map params, NSubscriber<UserWrapper> callback) {
        String url = Urls.getCommonUrl(Path.COMMU_USER_LOGIN);
        request(url, params, callback);
    }

    public void checktoken(String token, NSubscriber<TokenValidWrapper> callback) {
        String url = Urls.getCommonUrl(Path.COMMU_USER_CHECK_TOKEN);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        request(url, params, callback);
    }
}
