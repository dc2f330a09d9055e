/*
 * Has the same shape as ApiClient but its own client, which sets only a 1-second connect timeout
 * and adds ParamInterceptor, WebUserAgentInterceptor and then the body logger. The logger comes
 * last, so it records requests after signing and header changes. fetchNews checks the URL and then
 * calls getAds on an ApiService that AdInfoApiProvider builds from this object's Retrofit.
 */
package app.ad.network

import app.web.api.ApiService
import com.talrotor.apollo.cms.model.ApolloResponse
import com.talrotor.apollo.cms.model.NewsEntity
import android.text.TextUtils
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object NewsApiClient {
    private val loggingInterceptor = HttpLoggingInterceptor()

    // 超时时间
    private val client = OkHttpClient.Builder().apply {
        // Read and write timeouts are not set, so they keep OkHttp's 10-second default.
        connectTimeout(timeout = 1000, TimeUnit.MILLISECONDS) // Connect超时
        addInterceptor(interceptor = ParamInterceptor) // 拦截
        addInterceptor(interceptor = WebUserAgentInterceptor) // 拦截
        hostnameVerifier(NewsHostnameVerifier)
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        addInterceptor(loggingInterceptor)
    }

    private val retrofit = Retrofit.Builder()
        .client(client.build())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl("https://sdk.apihost.example/")
        .build()

    /**
     * The argument is ignored, and each call returns the single Retrofit built at initialization.
     */
    fun getRetrofit(newsApiClient: NewsApiClient): Retrofit {
        return retrofit
    }

    /**
     * 新闻接口
     */
    fun fetchNews(url: String, ver: String): Observable<ApolloResponse<List<NewsEntity>>>? {
        if (TextUtils.isEmpty(url)) {
            return null
        }
        val newsApi = apiAdInfoApi
        return newsApi.getAds(url, ver)
    }

    /**
     * On first access AdInfoApiProvider calls back into getRetrofit on this object, which works
     * because retrofit is already built by then.
     */
    val apiAdInfoApi: ApiService by lazy(AdInfoApiProvider)
}
