/*
 * On every tap, stamps the entity's endTime and reports the click through ReportManager. It then
 * starts an APK download only when downloadUrl is non-empty, passing the package name and the
 * tracker URL lists flattened by DisplayUtils.listToString. The dialog is dismissed whether or not
 * a download began.
 */
package com.talrotor.apollo.cms.widget

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.View

import com.talrotor.apollo.cms.model.NewsEntity
import com.talrotor.apollo.page.ad.ReportManager
import com.talrotor.apollo.page.appwall.service.AppInstallUtils

import app.netinfo.DisplayUtils

/**
 * Reports the click and starts the download
 */
class DownloadClickListener(private val entity: NewsEntity?, private val activity: Activity, private val dialog: Dialog?) : View.OnClickListener {
    override fun onClick(v: View) {
        entity?.endTime = System.currentTimeMillis().toString()
        ReportManager.instance.reportClick(entity)
        val url: String? = entity?.downloadUrl
        if (!TextUtils.isEmpty(url)) {
            AppInstallUtils.downloadApk(activity, entity, DisplayUtils.listToString(entity?.trackers?.successDownReport),
                    DisplayUtils.listToString(entity?.trackers?.installStartReport), DisplayUtils.listToString(entity?.trackers?.installFinishReport), entity?.pkg)
        }
        dialog?.dismiss()
    }
}
