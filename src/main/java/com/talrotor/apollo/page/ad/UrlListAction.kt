/*
 * Requests each address of a fixed list through ReportManager.reportUrl when run as an Anko async
 * block, with no marker or placeholder handling.
 */
package com.talrotor.apollo.page.ad

import org.jetbrains.anko.AnkoAsyncContext

/**
 * 动作类：逐个上报列表中的地址
 */
internal class UrlListAction(private val urls: List<String?>?) : (AnkoAsyncContext<ReportManager>) -> Unit {

    override operator fun invoke(ctx: AnkoAsyncContext<ReportManager>) {
        sendUrls(ctx)
    }

    private fun sendUrls(ctx: AnkoAsyncContext<ReportManager>) {
        if (urls != null && urls.size > 0) {
            for (i in urls.indices) {
                // Null entries are passed on as "".
                val url = urls[i] ?: ""
                ReportManager.reportUrl(url)
            }
        }
    }
}
