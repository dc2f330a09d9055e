/*
 * Base for HTTP request classes. request sends a GET with the map as query parameters and an
 * optional host override, and post sends a JSON string body. Both run on Net's shared
 * OkHttpClient, and their results are posted to the main thread through MainHandler: status 200
 * passes the body to success, and any other outcome goes to error. An empty URL only logs, and the
 * callback is never called.
 */
package com.draralio.sdk.net.request;

import android.text.TextUtils;

import com.draralio.sdk.common.MainHandler;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.net.Net;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;

import java.io.IOException;
import java.util.Map;

public abstract class Request {

    public final static String TAG = "YLSDK.Request";

    /**
     * Both methods are called on the main thread. errorCode is the HTTP status, or 100 for a
     * transport failure or a URL that cannot be parsed.
     */
    public interface Callback {
        void success(String data);
        void error(int errorCode, String errorMsg);
    }

    protected void request(final String url, Map<String, String> para, Callback callback){
        request(url, null, para, callback);
    }

    protected void request(final String url, String host, Map<String, String> para, final Callback callback){

        if(TextUtils.isEmpty(url)){
            FSLogcat.e(TAG,"request url is empty");
            return;
        }

        final OkHttpClient mOkHttp = Net.getInstance().getClient();
        final HttpUrl httpUrl = HttpUrl.parse(url);
        if(httpUrl == null){
            sendIllegalUrl(url, callback);
            return;
        }
        HttpUrl.Builder httpBuilder = httpUrl.newBuilder();
        if(para != null){
            // A null value is sent as an empty string, so {"pg": null} becomes "pg=".
            for(String key : para.keySet()){
                Object value = para.get(key);
                String svalue = value == null? "" : value.toString();
                httpBuilder.addQueryParameter(key, svalue);
            }
        }

        // Replaces only the host name, and the scheme, port, path and query added above stay as
        // they are.
        if(!TextUtils.isEmpty(host)){
            httpBuilder.host(host);
        }
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        requestBuilder.url(httpBuilder.build());
        okhttp3.Request request = requestBuilder.build();

        Call call = mOkHttp.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {

                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // A transport failure such as a timeout or no connection is reported with
                        // code 100, whatever the cause.
                        sendFail(url, 100, e, callback);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // The body is read here on OkHttp's callback thread, so the posted runnable gets a
                // finished string. It is read even for non-200 responses, which then report only
                // the code.
                final String data = response.body().string();
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // Any status other than 200, including other 2xx codes such as 204, goes
                        // to error with that status as errorCode.
                        if (response.code() != 200) {
                            sendFail(url, response.code(), new Exception("net not avaialbe"), callback);
                        } else {
                            sendSuccess(data, callback);
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts the failure instead of calling back at once, so even this early failure reaches the
     * callback on the main thread after request has returned.
     */
    private void sendIllegalUrl(final String url, final Callback callback){
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                sendFail(url, 100, new Exception("url illegal"), callback);
            }
        });
    }

    private void sendSuccess(String data, Callback callback){
        if(callback == null) return;
        callback.success(data);
    }

    /**
     * With a null callback nothing is logged either, so the failure leaves no trace.
     */
    private void sendFail(String url, int code, Exception e, Callback callback){
        if(callback == null) return;
        FSLogcat.e(TAG, "request " + url + " cause error: code:" + code
                + ", errormsg:" + e.getMessage());
        callback.error(code, e.getMessage());
    }

    protected void post(final String url, String para, final Callback callback){

        if(TextUtils.isEmpty(url)){
            FSLogcat.e(TAG,"request url is empty");
            return;
        }

        OkHttpClient mOkHttp = Net.getInstance().getClient();

        // The string is sent as the body without any check that it is valid JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), para);

        final okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        final HttpUrl httpUrl = HttpUrl.parse(url);
        if(httpUrl == null){
            sendIllegalUrl(url, callback);
            return;
        }
        requestBuilder.url(httpUrl);
        requestBuilder.post(requestBody);
        okhttp3.Request request = requestBuilder.build();

        Call call = mOkHttp.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                sendFail(url, 100, e, callback);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                final String data = response.body().string();
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            sendFail(url, response.code(), new Exception("net not avaialbe"), callback);
                        } else {
                            sendSuccess(data, callback);
                        }
                    }
                });
            }
        });
    }


}
