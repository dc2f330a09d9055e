/*
 * Receives connectivity broadcasts and turns the active network into a NetAction, which it passes
 * to observers through an FSNetObservable. A Wi-Fi network gives (true, true, true), any other
 * available type gives (true, false, false), and no network or an unavailable one gives all false.
 * Observers hear only when the action differs from the last one sent. init has to run first, since
 * it creates the observable that the other methods use and registers the receiver.
 */
package com.draralio.sdk.net.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.FSLogcat;

/**
 * 网络状态监控
 */
public class FSNetMonitor extends BroadcastReceiver{

    /**
     * Created lazily on the first getInstance call and shared after that.
     */
    private static FSNetMonitor instance = null;

    private FSNetObservable observable = null;
    /**
     * Null until the first broadcast. Because equals(null) is false, the first result is always
     * sent.
     */
    private FSNetObserver.NetAction lastNetAction;
    private Context registeredContext = null;

    private static final String TAG = "NetMonitor";

    public static FSNetMonitor getInstance(){
        if(instance == null){
            instance = new FSNetMonitor();
        }
        return instance;
    }

    /**
     * 设置网络监测监听
     *
     * @param context
     */
    public void init(Context context){
        // Each call replaces the observable, dropping observers added before it, and moves this
        // receiver's registration to the given context. addObserver ignores observers added before
        // the first init.
        observable = new FSNetObservable(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Unregisters from any earlier context before registering, so calling init again leaves
        // only one registration.
        unregister();
        context.registerReceiver(this, filter);
        registeredContext = context;
    }

    /**
     * 注册观察者
     * @param observer
     */
    public void addObserver(FSNetObserver observer) {
        if(observable != null) {
            observable.addObserver(observer);
        }
    }

    public void delObserver(FSNetObserver observer) {
        observable.deleteObserver(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        notifyNetState(context);
    }

    private void notifyNetState(Context context) {
        try {
            FSNetObserver.NetAction netAction;
            NetworkInfo ni = FSDevice.Network.getCurrentActiveNetwork(context);
            if (ni != null) {
                if (!ni.isAvailable()) {
                    netAction = new FSNetObserver.NetAction(false, false, false);
                } else if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                    netAction = new FSNetObserver.NetAction(true, true, true);
                } else {// 其他网络类型都作为数据网络处理
                    netAction = new FSNetObserver.NetAction(true, false, false);
                }
            } else { //无网络
                netAction = new FSNetObserver.NetAction(false, false, false);
            }

            // 仅当与之前网络状态不一致时才更新网络状态
            if (!netAction.equals(lastNetAction)) {
                lastNetAction = netAction;
                observable.notifyObservers(lastNetAction);
            }
        } catch (Exception e) {
            FSLogcat.e(TAG, e.getMessage());
        }
    }

    public void destory() {
        observable.deleteObservers();
        unregister();
    }

    /**
     * Calls unregisterReceiver only while a context is recorded. Android throws when a receiver
     * that is not registered is unregistered.
     */
    private void unregister() {
        if (registeredContext != null) {
            registeredContext.unregisterReceiver(this);
            registeredContext = null;
        }
    }

}
