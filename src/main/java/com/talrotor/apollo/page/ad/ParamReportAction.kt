/*
 * Behaves as ParamListReportAction: each address in listRef's list is either posted as form
 * parameters, with startTime and endTime placed in the form part, or requested directly through
 * ReportManager.
 */
package com.talrotor.apollo.page.ad

import app.netinfo.DisplayUtils
import app.netinfo.NetInfoManager
import org.jetbrains.anko.AnkoAsyncContext
import kotlin.jvm.internal.Ref

internal class ParamReportAction(
    private val listRef: Ref.ObjectRef<List<String?>?>,
    private val startTime: String,
    private val endTime: String
) : (AnkoAsyncContext<ReportManager>) -> Unit {

    override operator fun invoke(ctx: AnkoAsyncContext<ReportManager>) {
        sendParamListReports(ctx)
    }

    private fun sendParamListReports(ctx: AnkoAsyncContext<ReportManager>) {
        // The list is read from the shared ObjectRef when the action runs; null or empty means no
        // requests.
        if (listRef.element != null && listRef.element!!.size > 0) {
            for (i in listRef.element!!.indices) {
                val url = listRef.element!![i] ?: ""
                if (url.contains("__FORM__=")) {
                    // "a__FORM__=b" splits into target "a" and form part "b".
                    val array = url.split("__FORM__=")
                    val reportUrl = array[0]
                    // Time-range placeholders in the form part are replaced with startTime and
                    // endTime before parsing.
                    val replaceUrl = NetInfoManager.replaceTimeRange(array[1], startTime, endTime)
                    val replaceParams = DisplayUtils.parseParams(replaceUrl)
                    ReportManager.postParams(reportUrl, replaceParams)
                } else {
                    // Null entries arrive here as "".
                    ReportManager.reportUrl(url)
                }
            }
        }
    }
}
