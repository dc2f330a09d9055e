/*
 * Applies NetInfoManager.signRequest to the URL of any request whose host contains
 * "apihost.example" and passes every other request through as an unchanged copy. ApiClient
 * registers this interceptor before UserAgentInterceptor.
 */
package app.ad.network

import app.netinfo.NetInfoManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 请求拦截器，为请求地址添加参数
 */
internal object QueryParamInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val request: Request

        // 匹配
        val url = original.url
        // The host test is a substring match, not an exact domain comparison.
        if (url.host.contains("apihost.example")) {  // 公共
            val urlBuilder = url.newBuilder()
            NetInfoManager.signRequest(original, urlBuilder)

            request = original.newBuilder()
                .url(urlBuilder.build())
                .build()

        } else {
            request = original.newBuilder().build()
        }
        return chain.proceed(request)
    }
}
