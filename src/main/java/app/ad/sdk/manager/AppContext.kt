package app.ad.sdk.manager

import android.content.Context
import com.frame.FrameApplication

/**
 * Holds the application Context for the news and ad pages. [init] stores it; until then the
 * host application's context is used.
 */
object AppContext {

    @Volatile
    private var stored: Context? = null

    @JvmStatic
    fun init(context: Context) {
        stored = context.applicationContext ?: context
    }

    /** The stored context, or the host application's context; null when neither is set. */
    @JvmStatic
    fun getInstance(): Context? = stored ?: FrameApplication.applicationContext

    @JvmStatic
    fun get(): Context = getInstance() ?: throw IllegalStateException("AppContext.init has not run")

    @JvmStatic
    fun getContext(): Context = get()

    @JvmStatic
    fun getAppContext(): Context = get()

    val context: Context
        @JvmName("context") get() = get()
}
