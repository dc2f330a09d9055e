/*
 * Declares the Retrofit calls of the search page: hot words with reward info, two reports, a
 * tracking request and the search reading reward. reportSearchEvent and postSearch send the same
 * form fields, type and data, to the same path. The fields travel in a form-encoded body, while
 * appKey stays in the query string.
 */
package app.web.api

import com.talrotor.apollo.cms.model.ApolloResponse
import com.talrotor.apollo.cms.model.CoinsEntity
import com.talrotor.apollo.cms.model.SearchEntity
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * trackUrl answers with the raw body rather than an ApolloResponse, so no status "200" check
 * applies to it.
 */
interface SearchInfoApi {

    /**
     * 搜索热词与奖励信息
     */
    @GET("api/sdk/v1/search/info")
    fun getSearchInfo(@Query("appKey") appKey: String): Observable<ApolloResponse<SearchEntity>>

    /**
     * 搜索事件上报，data为签名后的内容
     */
    @FormUrlEncoded
    @POST("api/sdk/v1/search/report")
    fun reportSearchEvent(
            @Field("type") type: String,
            @Field("data") data: String,
            @Query("appKey") appKey: String): Observable<ApolloResponse<Any>>

    /**
     * 搜索跳转上报
     */
    @FormUrlEncoded
    @POST("api/sdk/v1/search/report")
    fun postSearch(
            @Field("type") type: String,
            @Field("data") data: String,
            @Query("appKey") appKey: String): Observable<ApolloResponse<Any>>

    /**
     * 追踪地址
     */
    @GET
    fun trackUrl(@Url url: String?, @Query("appKey") appKey: String): Observable<ResponseBody>

    /**
     * 搜索阅读奖励
     */
    @POST("api/sdk/v1/search/readCoins")
    fun getReadCoins(@Query("kwd") kwd: String, @Query("appKey") appKey: String): Observable<ApolloResponse<CoinsEntity>>
}
