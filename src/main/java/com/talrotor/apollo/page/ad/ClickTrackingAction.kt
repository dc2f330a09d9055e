/*
 * Fires the entity's clk_tracking addresses only while its isClick flag is false, filling click
 * placeholders from that entity before each ReportManager.reportUrl call.
 */
package com.talrotor.apollo.page.ad

import app.netinfo.NetInfoManager
import com.talrotor.apollo.cms.model.NewsEntity
import org.jetbrains.anko.AnkoAsyncContext

internal class ClickTrackingAction(private val entity: NewsEntity) : (AnkoAsyncContext<ReportManager>) -> Unit {

    override operator fun invoke(ctx: AnkoAsyncContext<ReportManager>) {
        sendClickTracking(ctx)
    }

    private fun sendClickTracking(ctx: AnkoAsyncContext<ReportManager>) {
        // The flag is set before sending, so later runs for the same entity send nothing, even
        // when this run found the list null or empty.
        if (!entity.isClick) {
            entity.isClick = true

            val urls = entity.clk_tracking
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
