/*
 * Fetches search info for the view and reports impressions and clicks for its entries. getData
 * loads on an io thread and passes the result to SearchObserver on the main thread. For entries
 * with an empty sid, impressions go out together as one JSON event and a click opens the detail
 * directly. Entries with a sid hit their own tracking URLs instead.
 */
package com.talrotor.apollo.page.presenter2

import android.content.Context
import android.text.TextUtils
import app.netinfo.NetInfoManager
import app.netinfo.RequestSigner
import app.ad.network.ApiClient
import app.usersettings.UserSettings
import com.talrotor.apollo.cms.model.SearchEntity
import com.talrotor.apollo.page.ad.DetailRouter
import com.talrotor.apollo.page.search.contract.SearchResultView
import com.talrotor.apollo.page.search.SearchView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject

/**
 * 搜索接口数据解析
 */
class SearchPresenter(val mView: SearchResultView, private val mContext: Context) : SearchView {

    override fun getData() {
        ApiClient.searchInfoApi
            .getSearchInfo(UserSettings.getSearchAppKey(mContext))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SearchObserver(this))
    }

    override fun showResults(details: List<SearchEntity.Detail>?) {
        if (details == null || details.size <= 0) return

        val dataList = JSONArray()
        // dataList is put into params before it is filled. JSONObject holds that same array
        // instance, so entries added in the loop still end up in params.
        val params = JSONObject().apply {
            this.put("dataList", dataList)
            this.put("event", "show")
        }
        // Suppose A has no sid, and B has a sid and two imp_tracking URLs. B fires two tracking
        // requests, and one event is sent whose dataList holds A's kwd, src and hot.
        for (detail in details) {
            if (TextUtils.isEmpty(detail.sid)) {
                val jsonObject = JSONObject().apply {
                    this.put("kwd", detail.title)
                    this.put("src", detail.src)
                    this.put("hot", detail.hot)
                }
                dataList.put(jsonObject)
            } else {
                reportImpressions(detail)
            }
        }
        // Sent even when every detail had a sid, in which case dataList is empty.
        reportJson(params)
    }

    /**
     * 上报展示数据
     */
    private fun reportImpressions(detail: SearchEntity.Detail?) {
        if (detail == null) return
        if (detail.imp_tracking != null && detail.imp_tracking!!.size > 0) {
            for (impTracking in detail.imp_tracking!!) {
                // NetInfoManager.replaceSearchPlaceholders fills each URL's placeholders from the
                // detail before the request.
                val url = NetInfoManager.replaceSearchPlaceholders(impTracking, detail)
                reportSearchUrl(url)
            }
        }
    }

    override fun openDetail(activity: Context, detail: SearchEntity.Detail?) {
        // Both branches end in DetailRouter.openSearchPage, and sid only decides whether
        // clk_tracking URLs are hit first. A null detail counts as having an empty sid.
        if (TextUtils.isEmpty(detail?.sid)) openAppDetail(activity, detail) else trackClick(activity, detail)
    } //应用详情


    /**
     * 应用详情
     */
    private fun openAppDetail(context: Context, detail: SearchEntity.Detail?) {
        DetailRouter.openSearchPage(context, detail)
    }

    /**
     * 点击上报
     */
    private fun trackClick(context: Context, detail: SearchEntity.Detail?) {
        if (detail == null) return
        if (detail.clk_tracking != null && detail.clk_tracking!!.size > 0) {
            for (url in detail.clk_tracking!!) {
                reportSearchUrl(NetInfoManager.replaceSearchPlaceholders(url, detail))
            }
        }
        DetailRouter.openSearchPage(context, detail)
    }

    private fun reportJson(json: JSONObject) {
        // The JSON string is passed through RequestSigner.sign before sending. There is no
        // observeOn because EmptyObserver ignores the result.
        ApiClient.searchInfoApi.reportSearchEvent(
            "searchSdk",
            RequestSigner.sign(json.toString()),
            UserSettings.getSearchAppKey(mContext)
        )
            .subscribeOn(Schedulers.io())
            .subscribe(EmptyObserver())
    }


    /**
     * 上报追踪地址
     */
    private fun reportSearchUrl(url: String?) {
        // Each URL is a separate request on an io thread, and its response goes to
        // TrackingObserver.
        ApiClient.searchInfoApi.trackUrl(url, UserSettings.getSearchAppKey(mContext))
            .subscribeOn(Schedulers.io())
            .subscribe(TrackingObserver())
    }
}
