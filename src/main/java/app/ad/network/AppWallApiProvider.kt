package app.ad.network

import app.web.api.AppWallInfoApi

/**
 * Serves as a lazy initializer that creates AppWallInfoApi from ApiClient's shared Retrofit.
 */
internal object AppWallApiProvider : () -> AppWallInfoApi {
    override fun invoke(): AppWallInfoApi = createApi()

    fun createApi(): AppWallInfoApi = ApiClient.getRetrofit(ApiClient).create(AppWallInfoApi::class.java)
}
