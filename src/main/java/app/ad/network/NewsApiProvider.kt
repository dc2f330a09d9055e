package app.ad.network

import app.web.api.NewsInfoApi

/**
 * Serves as a lazy initializer for NewsInfoApi. It uses ApiClient's Retrofit and interceptors, not
 * NewsApiClient's.
 */
internal object NewsApiProvider : () -> NewsInfoApi {
    override fun invoke(): NewsInfoApi = createApi()

    fun createApi(): NewsInfoApi = ApiClient.getRetrofit(ApiClient).create(NewsInfoApi::class.java)
}
