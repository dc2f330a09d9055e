package app.ad.network

import app.web.api.AppWallInfoApi
import app.web.api.NewsInfoApi
import app.web.api.SearchInfoApi
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds one OkHttp client and one Retrofit for the ad host and creates three service interfaces
 * from it lazily. Interceptors run in the order they are added, so the body logger records each
 * request before QueryParamInterceptor and UserAgentInterceptor change it. Responses use RxJava2
 * call adapters and Gson conversion.
 */
object ApiClient {
    private val loggingInterceptor = HttpLoggingInterceptor()
    private val paramInterceptor: Interceptor = QueryParamInterceptor
    private val userAgentInterceptor: Interceptor = UserAgentInterceptor

    // 超时时间
    private val client = OkHttpClient.Builder().apply {
        // Connecting may take up to 5 seconds and each read up to 3 seconds.
        connectTimeout(timeout = 5000, TimeUnit.MILLISECONDS)
        readTimeout(timeout = 3000, TimeUnit.MILLISECONDS)
        hostnameVerifier(ApiHostnameVerifier)
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        addInterceptor(loggingInterceptor)
        addInterceptor(paramInterceptor)
        addInterceptor(userAgentInterceptor)
    }

    private val retrofit = Retrofit.Builder()
        .client(client.build())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .baseUrl("https://sdk.apihost.example/")
        .build()

    /**
     * The argument is ignored, and each call returns the same Retrofit built when the object is
     * initialized.
     */
    fun getRetrofit(apiClient: ApiClient): Retrofit {
        return retrofit
    }

    /**
     * Each provider object is the lazy initializer, so the service is created on first access and
     * then cached, with synchronized creation by default.
     */
    val searchInfoApi: SearchInfoApi by lazy(SearchApiProvider)

    val newsInfoApi: NewsInfoApi by lazy(NewsApiProvider)

    val appWallInfoApi: AppWallInfoApi by lazy(AppWallApiProvider)
}
