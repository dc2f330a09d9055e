package app.ad.network

import android.text.TextUtils
import app.ad.manager.AppConfig
import app.netinfo.NetInfoManager
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 设置 User-Agent 并添加默认的请求参数
 */
internal object UserAgentInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()
        // A null or empty userAgent (the WebView UA that AdManager.init stores) leaves all headers
        // as they were.
        if (!TextUtils.isEmpty(AppConfig.AppConfigValues.userAgent)) {
            builder.apply {
                // The same value goes into both "web-user-agent" and "User-Agent".
                header("web-user-agent", AppConfig.AppConfigValues.userAgent)
                removeHeader("User-Agent")
                header("User-Agent", AppConfig.AppConfigValues.userAgent)
            }
        }
        // 匹配
        val url = original.url
        if (url.host.contains("apihost.example")) {  // 公共
            // Common params go only to hosts containing "apihost.example", and they are added to
            // the builder, not the URL.
            NetInfoManager.addCommonParams(builder)
        }
        val request = builder.build()
        return chain.proceed(request)
    }
}
