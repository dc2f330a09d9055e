/*
 * Fires the entity's imp_tracking addresses only while its isShow flag is false, filling click
 * placeholders from that entity before each ReportManager.reportUrl call.
 */
package com.talrotor.apollo.page.ad

import app.netinfo.NetInfoManager
import com.talrotor.apollo.cms.model.NewsEntity
import org.jetbrains.anko.AnkoAsyncContext

internal class ImpressionTrackingAction(private val entity: NewsEntity) : (AnkoAsyncContext<ReportManager>) -> Unit {

    override operator fun invoke(ctx: AnkoAsyncContext<ReportManager>) {
        sendImpressionTracking(ctx)
    }

    private fun sendImpressionTracking(ctx: AnkoAsyncContext<ReportManager>) {
        // Setting isShow first means later runs for the same entity send nothing, even if this
        // run's list was null or empty.
        if (!entity.isShow) {
            entity.isShow = true

            val urls = entity.imp_tracking
            if (urls != null && urls.size > 0) {
                for (i in urls.indices) {
                    val url = urls[i]
                    val replacedUrl = NetInfoManager.replaceClickPlaceholders(url, entity)
                    ReportManager.reportUrl(replacedUrl)
                }
            }
        }
    }
}
