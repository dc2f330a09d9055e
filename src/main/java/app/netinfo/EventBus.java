/*
 * Publish–subscribe hub built on RxJava PublishSubjects and held as a lazily created singleton.
 * register adds a fresh subject under a key object and returns it as an Observable, post sends an
 * event to every subject stored under an equal key, and unregister removes one subject and
 * completes it. Posting must use the same key object as registering, because post looks subjects
 * up by the key it is given.
 */
package app.netinfo;

import android.support.annotation.NonNull;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {

    private static final String TAG = EventBus.class.getSimpleName();

    private static EventBus instance;

    /**
     * the collection of subscribers
     */
    private ConcurrentHashMap<Object, List<io.reactivex.subjects.Subject>> subscribers =
            new ConcurrentHashMap<>();

    /**
     * @return the single instance of EventBus
     */
    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    private EventBus() {
    }

    /**
     * @param <T> generic data type
     */
    public synchronized <T> io.reactivex.Observable<T> register(@NonNull Object target, @NonNull Class<T> clazz) {

        List<io.reactivex.subjects.Subject> observables = subscribers.get(target);
        if (observables == null) {
            observables = new CopyOnWriteArrayList<>();
            subscribers.put(target, observables);
        }

        io.reactivex.subjects.PublishSubject<T> subject = io.reactivex.subjects.PublishSubject.create();
        observables.add(subject);
        return subject;
    }

    /**
     * Same as register.
     */
    public <T> io.reactivex.Observable<T> observe(@NonNull Object target, @NonNull Class<T> clazz) {
        return register(target, clazz);
    }

    /**
     * Same as unregister.
     */
    public void remove(@NonNull Object target, @NonNull io.reactivex.Observable observable) {
        unregister(target, observable);
    }

    /**
     * Same as unregister.
     */
    public void unsubscribe(@NonNull Object target, @NonNull io.reactivex.Observable observable) {
        unregister(target, observable);
    }

    /**
     * Removes the observable from the key's list and drops the key once the list is empty. It
     * sends onComplete only if something was removed, which ends that subscriber's stream.
     */
    public synchronized void unregister(@NonNull Object target, @NonNull io.reactivex.Observable observable) {

        List<io.reactivex.subjects.Subject> observables = subscribers.get(target);
        if (observables != null) {
            boolean removed = observables.remove(observable);
            if (isEmpty(observables)) {
                subscribers.remove(target);
            }
            if (removed) {
                ((io.reactivex.subjects.Subject) observable).onComplete();
            }
        }
    }

    /**
     * Delivery is synchronous on the calling thread. A PublishSubject gives nothing to observers
     * that subscribe later, and a key with no subjects drops the event silently. The copy-on-write
     * list lets this loop continue while another thread unregisters.
     */
    public void post(@NonNull Object eventType, @NonNull Object event) {

        if (subscribers == null) {
            return;
        }

        List<io.reactivex.subjects.Subject> subjectList = subscribers.get(eventType);
        if (isEmpty(subjectList)) {
            return;
        }

        for (io.reactivex.subjects.Subject subject : subjectList) {
            if (subject != null) {
                subject.onNext(event);
            }
        }
    }

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }
}
