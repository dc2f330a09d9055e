/*
 * Declares Retrofit endpoints returning Observables; the typed ones parse into ApolloResponse
 * wrappers, while getRaw and postRaw hand back the raw response for JsBridge to pass to page
 * script.
 */
package app.web.api

import com.talrotor.apollo.cms.model.AdStatusEntity
import com.talrotor.apollo.cms.model.ApolloResponse
import com.talrotor.apollo.cms.model.CoinEntity
import com.talrotor.apollo.cms.model.NewsEntity
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The query keys, not the Kotlin parameter names, are what the server sees; in getAdStatus, for
 * example, idfa is sent as slot_id.
 */
interface ApiService {

    /**
     * 获取广告资源列表
     */
    @GET("api/sdk/v1/ad/getAds")
    fun getAds(
            @Query("slot_id") slotId: String,
            @Query("appKey") appKey: String): Observable<ApolloResponse<List<NewsEntity>>>


    /**
     * 广告资源领取
     */
    @POST("api/sdk/v1/info/adAward")
    fun adAward(
            @Query("slot_id") slotId: String,
            @Query("sid") sid: String,
            @Query("appKey") appKey: String,
            @Query("md5") md5: String): Observable<ApolloResponse<CoinEntity>>

    /**
     * 任务中心广告上报
     */

    @GET("api/v2/userTask/getAdStatus")
    fun getAdStatus(@Query("slot_id") idfa: String?, @Query("sid") channel: Int, @Query("url") adUnitId: String?, @Query("md5") md5: String?): Observable<ApolloResponse<AdStatusEntity>>

    @GET
    fun getRaw(@Url url: String?): Observable<Response<ResponseBody>>


    /**
     * Sends no request body; the whole request is the URL.
     */
    @POST
    fun postRaw(@Url url: String?): Observable<Response<ResponseBody>>

}
