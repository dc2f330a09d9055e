/*
 * Declares the Retrofit calls of the news pages: the channel list and saving the user's channels,
 * the red packet count, paged news lists, article detail, the reading reward, and the status and
 * claim of the time-slot reward. Every call sends appKey as a query parameter and answers with an
 * ApolloResponse. Calls with an @Url argument let the caller choose the address on each call. The
 * others use the paths fixed here, which resolve against the Retrofit base URL.
 */
package app.web.api

import com.talrotor.apollo.cms.model.ApolloResponse
import com.talrotor.apollo.cms.model.CoinEntity
import com.talrotor.apollo.cms.model.DateCoins
import com.talrotor.apollo.cms.model.DetailEntity
import com.talrotor.apollo.cms.model.NewsEntity
import com.talrotor.apollo.cms.model.RedPacketEntity
import com.talrotor.apollo.cms.model.TabListEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * A null rowKey is dropped from the query, while an empty one is sent as "rowKey=". updateChannels
 * declares its data as Any?, so a success carries no typed result.
 */
interface NewsInfoApi {

    /**
     * 频道列表
     */
    @GET
    fun getChannels(@Url url: String, @Query("appKey") appKey: String): Observable<ApolloResponse<TabListEntity>>

    /**
     * 保存用户频道，channels为逗号分隔的频道名
     */
    @POST
    fun updateChannels(@Url url: String, @Query("channels") channels: String, @Query("appKey") appKey: String): Observable<ApolloResponse<Any?>>

    /**
     * 红包数量
     */
    @GET("api/sdk/v1/info/redPacket")
    fun getRedPacket(@Query("appKey") appKey: String): Observable<ApolloResponse<RedPacketEntity>>

    /**
     * 新闻列表: page and rowKey (the last item shown, empty on a refresh) give the page asked for
     */
    @GET
    fun getNewsList(
            @Url url: String,
            @Query("channel") channel: String,
            @Query("appId") appId: String,
            @Query("appKey") appKey: String,
            @Query("page") page: Int,
            @Query("rowKey") rowKey: String?): Observable<ApolloResponse<List<NewsEntity>>>

    /**
     * 新闻详情
     */
    @GET("api/sdk/v1/info/detail")
    fun getNewsDetail(
            @Query("nid") nid: String,
            @Query("type") type: String,
            @Query("appKey") appKey: String): Observable<ApolloResponse<DetailEntity>>

    /**
     * 阅读奖励
     */
    @POST("api/sdk/v1/info/readCoins")
    fun getReadCoins(
            @Query("nid") nid: String,
            @Query("sid") sid: Long,
            @Query("type") type: Int,
            @Query("appKey") appKey: String): Observable<ApolloResponse<CoinEntity>>

    /**
     * 时段奖励状态，path为相对地址
     */
    @GET
    fun fetchStatus(@Url path: String, @Query("appKey") appKey: String): Observable<ApolloResponse<DateCoins>>

    /**
     * 领取时段奖励
     */
    @POST("api/sdk/v1/info/taCoins")
    fun getCoins(@Query("appKey") appKey: String): Observable<ApolloResponse<CoinEntity>>
}
