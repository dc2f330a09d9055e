package com.talrotor.apollo.page.ad

import android.content.Context
import android.text.TextUtils
import app.ad.network.ApiClient
import app.netinfo.LogUtil
import com.talrotor.apollo.cms.model.NewsEntity
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import okhttp3.Response
import org.jetbrains.anko.doAsync
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * 广告上报
 * Each report runs its page/ad action in the background; the action fills the placeholders and
 * sends every tracker URL through [reportUrl] (GET) or [postParams] (form POST). Requests go
 * out on ApiClient's client, whose interceptors sign the apihost requests.
 */
object ReportManager {

    @JvmField
    val instance: ReportManager = this

    /** 点击监测: the entity's clk_tracking, at most once per entity. */
    fun reportNews(entity: NewsEntity?) {
        if (entity != null) doAsync(ClickTrackingAction(entity))
    }

    /** 曝光监测: the entity's imp_tracking, at most once per entity. */
    fun reportNewsWithContext(context: Context?, entity: NewsEntity?) {
        if (entity != null) doAsync(ImpressionTrackingAction(entity))
    }

    fun reportShow(entity: NewsEntity?) {
        if (entity != null) doAsync(ShowReportAction(entity))
    }

    fun reportClick(entity: NewsEntity?) {
        if (entity != null) doAsync(ClickReportAction(entity))
    }

    fun reportStartDownload(entity: NewsEntity?) {
        if (entity != null) doAsync(StartDownReportAction(entity))
    }

    fun reportActiveApp(entity: NewsEntity?) {
        if (entity != null) doAsync(ActiveAppReportAction(entity))
    }

    /** The list's URLs; `__FORM__=` entries are posted as forms. */
    fun reportBatch(urls: List<String?>?) {
        val listRef = Ref.ObjectRef<List<String?>?>()
        listRef.element = urls
        doAsync(FormReportAction(listRef))
    }

    /**
     * The download-success URLs, stored joined with "," (DisplayUtils.listToString), with the
     * download's start and end times filled in.
     */
    fun reportDownloadSuccess(urls: String?, startTime: String?, endTime: String?) {
        if (TextUtils.isEmpty(urls)) return
        val listRef = Ref.ObjectRef<List<String?>?>()
        listRef.element = urls!!.split(",")
        doAsync(ParamReportAction(listRef, startTime ?: "", endTime ?: ""))
    }

    /** GET of one report URL. */
    fun reportUrl(url: String?) {
        val httpUrl = url?.toHttpUrlOrNull()
        if (httpUrl == null) {
            LogUtil.logDebug("report", "not a url: $url")
            return
        }
        send(Request.Builder().url(httpUrl).get().build())
    }

    /** Form POST of the params to the url. */
    fun postParams(url: String?, params: Map<String, String>?) {
        val httpUrl = url?.toHttpUrlOrNull()
        if (httpUrl == null) {
            LogUtil.logDebug("report", "not a url: $url")
            return
        }
        val form = FormBody.Builder()
        params?.forEach { (key, value) -> form.add(key, value) }
        send(Request.Builder().url(httpUrl).post(form.build()).build())
    }

    private fun send(request: Request) {
        ApiClient.getRetrofit(ApiClient).callFactory().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtil.logDebug("report", "failed: ${request.url} $e")
            }

            override fun onResponse(call: Call, response: Response) {
                LogUtil.logDebug("report", "${response.code}: ${request.url}")
                response.close()
            }
        })
    }
}
