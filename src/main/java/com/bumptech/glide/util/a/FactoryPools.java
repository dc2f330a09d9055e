package com.bumptech.glide.util.a;

import android.support.annotation.NonNull;
import android.support.v4.util.Pools;
import android.support.v4.util.Pools.Pool;
import android.util.Log;

import java.util.List;

public final class FactoryPools {

    /**
     * One shared instance is handed out for every element type through the unchecked cast in
     * emptyResetter, so it must not depend on the type of the object it is given.
     */
    private static final Resetter<Object> EMPTY_RESETTER =
            new a_2();

    @NonNull
    public static <T extends Poolable> Pool<T> threadSafe(int size,
                                                          @NonNull Factory<T> factory) {
        // The synchronized backing pool lets callers acquire and release from several threads. The
        // size limits how many released instances are kept, not how many the factory may create.
        return build(new Pools.SynchronizedPool<T>(size), factory);
    }


    @NonNull
    public static <T> Pool<List<T>> threadSafeList() {
        // By default at most 20 released lists are kept for reuse.
        return threadSafeList(20 /*maxPoolSize*/);
    }

    @NonNull
    public static <T> Pool<List<T>> threadSafeList(int maxPoolSize) {
        return build(new Pools.SynchronizedPool<List<T>>(maxPoolSize), new b_2(),
                new c_2());
    }


    @NonNull
    private static <T extends Poolable> Pool<T> build(@NonNull Pool<T> pool,
                                                      @NonNull Factory<T> factory) {
        // Poolable types get the shared resetter, so their release path has no type-specific reset
        // step.
        return build(pool, factory, FactoryPools.<T>emptyResetter());
    }

    @NonNull
    private static <T> Pool<T> build(@NonNull Pool<T> pool,
                                     @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
        return new FactoryPool<T>(pool, factory, resetter);
    }

    @NonNull
    private static <T> Resetter<T> emptyResetter() {
        // This unchecked cast holds because the same object serves every type argument.
        return (Resetter<T>) EMPTY_RESETTER;
    }

    /**
     * Allows direct resetting and reuse by pooled objects.
     */
    public interface Poolable {
        /**
         * Returns a {@link g_2} that is notified when this instance is acquired
         * from or released to a pool.
         */
        @NonNull
        g_2 getVerifier();
    }

    /**
     * Creates new instances of objects on demand for pools.
     *
     * <p>For example, when an attempt to {@link Pool#acquire()} an object from
     * the pool is made and there are no objects currently in pool,
     * {@link #create()} will be called.
     *
     * @param <T> The type of object to construct.
     */
    public interface Factory<T> {
        /**
         * Create a new instance of a poolable object.
         */
        T create();
    }

    /**
     * Reset objects before being put back into the pool.
     *
     * @param <T> The type of object being reset.
     */
    public interface Resetter<T> {
        /**
         * Resets the given object in preparation to be put back into a pool.
         *
         */
        void reset(@NonNull T object);
    }

    /**
     * Wraps a bounded pool so that a miss falls back to the factory instead of returning null to
     * the caller. Instances released while the backing pool is full are not kept.
     */
    private static final class FactoryPool<T> implements Pool<T> {

        private final Pool<T> pool;

        private final Factory<T> factory;

        private final Resetter<T> resetter;

        FactoryPool(@NonNull Pool<T> pool,
                    @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            // A null result means the backing pool had nothing stored, either on first use or
            // after every kept instance was taken.
            if (result == null) {
                result = factory.create();
                // Checking the log level first means the message string is only built when verbose
                // logging is on.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // The verifier is told about every acquire, whether the object came from the pool or
            // straight from the factory.
            if (result instanceof Poolable) {
                ((Poolable) result).getVerifier().a(false /*isReleased*/);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // The verifier is notified before reset and before the instance goes back into the
            // shared pool, so no other thread can acquire it while it still counts as in use.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getVerifier().a(true /*isReleased*/);
            }
            // Reset runs even if the pool is full and the instance is then dropped.
            resetter.reset(instance);
            // This is false when the backing pool is already at capacity. In that case the
            // instance is discarded, not kept.
            return pool.release(instance);
        }
    }
}
