// Stand-in for Aria's old core API (com.arialyy.aria core, not served by any registry): only the
// members this app calls.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Download calls made for one object. register() hooks the object to the task events through the
 * class generated beside it, {@code <object's class>$$DownloadListenerProxy}; every registered
 * object hears the events of every download task.
 */
public final class DownloadReceiver {

    private static final Map<Object, AbsSchedulerListener<DownloadTask, AbsNormalEntity>> listeners =
            new IdentityHashMap<>();

    private final Object obj;

    public DownloadReceiver(Object obj) {
        this.obj = obj;
    }

    /** Starts delivering task events to the object through its generated listener proxy. */
    @SuppressWarnings("unchecked")
    public void register() {
        String name = obj.getClass().getName() + "$$DownloadListenerProxy";
        AbsSchedulerListener<DownloadTask, AbsNormalEntity> proxy;
        try {
            Class<?> proxyClass = Class.forName(name, true, obj.getClass().getClassLoader());
            proxy = (AbsSchedulerListener<DownloadTask, AbsNormalEntity>)
                    proxyClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No download listener proxy " + name, e);
        }
        proxy.setListener(obj);
        synchronized (listeners) {
            listeners.put(obj, proxy);
        }
    }

    /** Stops delivering task events to the object. */
    public void unRegister() {
        synchronized (listeners) {
            listeners.remove(obj);
        }
    }

    /** The download of the given URL, which is also the task's key. */
    public DownloadTarget load(String url) {
        return new DownloadTarget(url);
    }

    /** The proxies registered now, for one event's delivery. */
    static List<AbsSchedulerListener<DownloadTask, AbsNormalEntity>> listeners() {
        synchronized (listeners) {
            return new ArrayList<>(listeners.values());
        }
    }
}
