/*
 * Extends java.util.Observable so that notifyObservers always marks the object changed first,
 * because the base class skips delivery otherwise. Exceptions from adding an observer or from an
 * observer's update are logged instead of being passed up.
 */
package com.draralio.sdk.net.observer;

import android.content.Context;

import com.draralio.sdk.common.util.FSLogcat;

import java.util.Observable;
import java.util.Observer;

/**
 *  被观察者
 */
public class FSNetObservable extends Observable {
    private final String TAG = "FSNetObservable";

    private Context context = null;

    public FSNetObservable(Context context) {
        this.context = context;
    }

    @Override
    public void addObserver(Observer observer) {
        try {
            super.addObserver(observer);
        } catch (Exception e) {
            FSLogcat.e(TAG, e.getMessage());
        }
    }

    @Override
    public void notifyObservers(Object data) {
        try {
            setChanged();
            super.notifyObservers(data);
        } catch (Exception e) {
            FSLogcat.e(TAG, e.getMessage());
        }
    }

}
