/*
 * Declares the Retrofit calls of the app wall: listing tasks by page, fetching a task's detail,
 * saving how long a task was played and reporting an ad event. Each answer is wrapped in an
 * ApolloResponse, which ApiCallback and BaseObserver unpack when the status is "200". Methods with
 * an @Url argument take their full address from the caller on every call.
 */
package app.web.api

import com.talrotor.apollo.cms.model.ApolloResponse
import com.talrotor.apollo.cms.model.CoinEntity
import com.talrotor.apollo.cms.model.CoinsEntity
import com.talrotor.apollo.cms.model.NewsEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit leaves a query parameter out when its value is null, so a null pkg, md5, slot_id or
 * sign is not sent at all.
 */
interface AppWallInfoApi {

    /**
     * 任务列表
     */
    @GET
    fun getTaskList(@Url url: String, @Query("page") page: String, @Query("appKey") appKey: String): Observable<ApolloResponse<List<NewsEntity>>>

    /**
     * 任务详情
     */
    @GET
    fun getAdDetails(
            @Url url: String,
            @Query("pkg") pkg: String?,
            @Query("md5") md5: String?,
            @Query("appKey") appKey: String): Observable<ApolloResponse<List<NewsEntity>>>

    /**
     * 保存试玩时长
     */
    @POST
    fun savePlayStatus(
            @Url url: String,
            @Query("md5") md5: String?,
            @Query("play_time") seconds: String,
            @Query("appKey") appKey: String): Observable<ApolloResponse<CoinsEntity>>

    /**
     * 广告事件上报
     */
    @POST("api/v2/userTask/adEvent")
    fun postAdEvent(
            @Query("md5") md5: String?,
            @Query("event") event: Long,
            @Query("sid") sid: String,
            @Query("slot_id") slotId: String?,
            @Query("sign") sign: String?): Observable<ApolloResponse<CoinEntity>>
}
