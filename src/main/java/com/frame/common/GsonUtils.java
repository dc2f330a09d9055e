/*
 * Parses JSON into a given class with a Gson that uses custom adapters for String, Integer,
 * Double, Long and Float values. A new Gson is built on every fromJson call from the shared
 * adapter instances. The input is whatever object.toString() yields, so object must not be null
 * and its text must be JSON.
 */
package com.frame.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;

public class GsonUtils {
    private static final TypeAdapter<String> stringAdapter = new LogUtil();
    private static final TypeAdapter<Integer> integerAdapter = new IntegerAdapter();
    private static final TypeAdapter<Double> doubleAdapter = new ParamComparator();
    private static final TypeAdapter<Long> longAdapter = new LongAdapter();
    private static final TypeAdapter<Float> floatAdapter = new FloatAdapter();

    private static Gson createGson() {
        GsonBuilder gsonBulder = new GsonBuilder();
        gsonBulder.registerTypeAdapter(String.class, stringAdapter)
                .registerTypeAdapter(Integer.class, integerAdapter)
                .registerTypeAdapter(Double.class, doubleAdapter)
                .registerTypeAdapter(Long.class, longAdapter)
                .registerTypeAdapter(Float.class, floatAdapter);
        gsonBulder.serializeNulls();
        Gson gson = gsonBulder.create();
        return gson;
    }

    public static <T> T fromJson(Object object, Class<T> clz) {
        Gson gson = createGson();
        // Relies on toString, so a JSON string or an object whose toString prints JSON both work.
        T obj = gson.fromJson(object.toString(), clz);
        return obj;
    }
}
