/*
 * Sends each address in the list held by listRef through ReportManager when run as an Anko async
 * block, posting form parameters for entries with the marker and requesting the rest directly.
 */
package com.talrotor.apollo.page.ad

import app.netinfo.DisplayUtils
import org.jetbrains.anko.AnkoAsyncContext
import kotlin.jvm.internal.Ref

/**
 * Through the shared ObjectRef holder the list is read when the action runs, not when it is built,
 * so an earlier assignment to element is seen.
 */
internal class FormReportAction(
    private val listRef: Ref.ObjectRef<List<String?>?>
) : (AnkoAsyncContext<ReportManager>) -> Unit {

    override operator fun invoke(ctx: AnkoAsyncContext<ReportManager>) {
        sendFormReports(ctx)
    }

    private fun sendFormReports(ctx: AnkoAsyncContext<ReportManager>) {
        if (listRef.element != null && listRef.element!!.size > 0) {
            for (i in listRef.element!!.indices) {
                val url = listRef.element!![i] ?: ""
                if (url.contains("__FORM__=")) {
                    val array = url.split("__FORM__=")
                    val reportUrl = array[0]
                    // The form part is parsed as is, with no placeholder replacement.
                    val replaceParams = DisplayUtils.parseParams(array[1])
                    ReportManager.postParams(reportUrl, replaceParams)
                } else {
                    ReportManager.reportUrl(url)
                }
            }
        }
    }
}
