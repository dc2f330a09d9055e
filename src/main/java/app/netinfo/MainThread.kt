/*
 * Posts Runnables to the Android main thread through one lazily created shared instance that holds
 * a Handler on the main looper.
 */
package app.netinfo

import android.os.Handler
import android.os.Looper

/**
 * 主线程工具类
 */
class MainThread private constructor() {
    private val handler: Handler = Handler(Looper.getMainLooper())

    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    companion object {
        @Volatile
        private var instance: MainThread? = null

        @JvmStatic
        fun getInstance(): MainThread? {

                // The volatile field lets this unlocked check skip locking once the instance is
                // set, and the inner check stops two threads from both constructing one.
                if (instance == null) {
                    synchronized(MainThread::class.java) {
                        if (instance == null) {
                            instance = MainThread()
                        }
                    }
                }
                return this.instance
            }
    }
}
