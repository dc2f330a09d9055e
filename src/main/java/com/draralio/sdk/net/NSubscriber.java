package com.draralio.sdk.net;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.net.request.Request;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of the SDK's requests: the answer is parsed with Gson into T (the type argument the
 * subclass gives) and handed to onNext; a failed request or an answer that does not parse goes to
 * onError.
 */
public abstract class NSubscriber<T> implements Request.Callback {

    private static final String TAG = "YLSDK.NSubscriber";

    public abstract void onError(Throwable e);

    /**
     * Subclasses call super first; this only logs what arrived.
     */
    public void onNext(T entity) {
        FSLogcat.d(TAG, "received " + (entity == null ? "null" : entity.getClass().getSimpleName()));
    }

    @Override
    public void success(String data) {
        T entity;
        try {
            entity = new Gson().fromJson(data, getEntityType());
        } catch (Exception e) {
            onError(e);
            return;
        }
        if (entity == null) {
            onError(new Exception("empty response"));
            return;
        }
        onNext(entity);
    }

    @Override
    public void error(int errorCode, String errorMsg) {
        onError(new Exception(errorMsg + " (" + errorCode + ")"));
    }

    /**
     * The first concrete type argument found walking up from the subclass, e.g. MediaList for
     * {@code new NSubscriber<MediaList>() {}}.
     */
    private Type getEntityType() {
        Class<?> cls = getClass();
        while (cls != null && cls != Object.class) {
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    return arg;
                }
            }
            cls = cls.getSuperclass();
        }
        throw new IllegalStateException(getClass().getName() + " gives no entity type");
    }
}
