package com.frame.net;

/**
 * Another name for RetrofitManager: it hands every call on to RetrofitManager's single Retrofit.
 */
public class RetrofitClient {

    private static final RetrofitClient instance = new RetrofitClient();

    private RetrofitClient() {
    }

    public static RetrofitClient getInstance() {
        return instance;
    }

    public <T> T create(Class<T> service) {
        return RetrofitManager.getInstance().create(service);
    }
}
