package app.ad.network

import app.web.api.ApiService

/**
 * Serves as a lazy initializer that creates ApiService from NewsApiClient's shared Retrofit, so
 * the service gets that client's interceptors and timeouts.
 */
internal object AdInfoApiProvider : () -> ApiService {
    override fun invoke(): ApiService = createApi()

    fun createApi(): ApiService {
        val retrofit = NewsApiClient.getRetrofit(NewsApiClient)
        return retrofit.create(ApiService::class.java)
    }
}
