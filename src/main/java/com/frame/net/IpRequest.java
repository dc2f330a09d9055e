package com.frame.net;

import okhttp3.Callback;
import okhttp3.Request;

/**
 * GETs an IP-lookup url and hands the answer to an OkHttp callback, on OkHttp's thread.
 */
public class IpRequest {

    public void request(String url, Callback callback) {
        Request request = new Request.Builder().url(url).get().build();
        RetrofitManager.getInstance().getClient().newCall(request).enqueue(callback);
    }
}
