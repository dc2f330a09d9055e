/*
 * Serves as a lazy initializer that creates SearchInfoApi from ApiClient's shared Retrofit.
 */
package app.ad.network

import app.web.api.SearchInfoApi

internal object SearchApiProvider : () -> SearchInfoApi {
    override fun invoke(): SearchInfoApi = createApi()

    fun createApi(): SearchInfoApi = ApiClient.getRetrofit(ApiClient).create(SearchInfoApi::class.java)
}
