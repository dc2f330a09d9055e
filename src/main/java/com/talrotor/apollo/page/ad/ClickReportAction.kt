/*
 * Sends each address in the entity's trackers.clickReport list through ReportManager when run as
 * an Anko async block, in list order.
 */
package com.talrotor.apollo.page.ad

import app.netinfo.DisplayUtils
import app.netinfo.NetInfoManager
import com.talrotor.apollo.cms.model.NewsEntity
import org.jetbrains.anko.AnkoAsyncContext

internal class ClickReportAction(private val entity: NewsEntity) : (AnkoAsyncContext<ReportManager>) -> Unit {

    override operator fun invoke(ctx: AnkoAsyncContext<ReportManager>) {
        sendClickReports(ctx)
    }

    private fun sendClickReports(ctx: AnkoAsyncContext<ReportManager>) {
        val urls = entity.trackers?.clickReport
        // A null or empty list sends nothing.
        if (urls != null && urls.size > 0) {
            for (i in urls.indices) {
                val url = urls[i] ?: ""
                // An entry with the marker, e.g. "a__FORM__=b", posts to "a" the parameters parsed
                // from "b" after its click placeholders are filled from the entity; other entries,
                // including nulls turned into "", go to reportUrl.
                if (url.contains("__FORM__=")) {
                    val array = url.split("__FORM__=")
                    val reportUrl = array[0]
                    val replaceUrl = NetInfoManager.replaceClickPlaceholders(array[1], entity)
                    val replaceParams = DisplayUtils.parseParams(replaceUrl)
                    ReportManager.postParams(reportUrl, replaceParams)
                } else {
                    ReportManager.reportUrl(url)
                }
            }
        }
    }
}
