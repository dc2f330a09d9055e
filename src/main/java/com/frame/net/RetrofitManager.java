/*
 * Builds one shared OkHttp client with 20-second timeouts and one Retrofit over it, created on the
 * first getInstance call; create returns service proxies that use that client, and getClient lends
 * the same client to package code making raw OkHttp calls.
 */
package com.frame.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * One Retrofit for the app's server calls. The calls pass absolute urls (see ApiService), so the
 * base url below is only Retrofit's required placeholder and is never called.
 */
public class RetrofitManager {

    private static final int TIMEOUT_SECONDS = 20;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built manager to
     * other threads.
     */
    private static volatile RetrofitManager instance;
    private final OkHttpClient client;
    private final Retrofit retrofit;

    private RetrofitManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        // The RxJava2 adapter lets service methods return Observable; with no converter factory,
        // bodies stay as OkHttp's RequestBody and ResponseBody, as ApiService uses them.
        retrofit = new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                // Re-checked under the lock so two threads that both saw null build only one
                // manager.
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    OkHttpClient getClient() {
        return client;
    }
}
