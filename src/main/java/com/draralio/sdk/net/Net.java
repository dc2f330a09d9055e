package com.draralio.sdk.net;

import com.draralio.sdk.net.request.YLInitRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds the SDK's one OkHttp client, which every Request sends through.
 */
public class Net {

    private static volatile Net instance;

    private OkHttpClient mClient;

    private Net() {
    }

    public static Net getInstance() {
        if (instance == null) {
            synchronized (Net.class) {
                if (instance == null) {
                    instance = new Net();
                }
            }
        }
        return instance;
    }

    /**
     * Called from YLInit.build (after Preference is ready): builds the client, puts back the
     * domains stored last time and asks the boot configuration for current ones.
     */
    public void init() {
        getClient();
        Urls.restore();
        YLInitRequest.instance().init();
    }

    public OkHttpClient getClient() {
        if (mClient == null) {
            synchronized (this) {
                if (mClient == null) {
                    mClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return mClient;
    }
}
