/*
 * Launches the entity's package through its launch intent. Only when such an intent exists does it
 * stamp startTime, pass the clicked view's id and the entity to the ResultListener, and dismiss
 * the dialog. Without a launch intent the click does nothing.
 */
package com.talrotor.apollo.cms.widget

import android.app.Activity
import android.app.Dialog
import android.view.View

import app.ad.manager.core.listener.ResultListener

import com.talrotor.apollo.cms.model.NewsEntity

/**
 * Opens the installed app
 */
class OpenAppClickListener(private val activity: Activity, private val entity: NewsEntity?, private val listener: ResultListener<NewsEntity>, private val dialog: Dialog?) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = activity.packageManager.getLaunchIntentForPackage(entity?.pkg)
        if (intent != null) {
            activity.startActivity(intent)
            entity?.startTime = System.currentTimeMillis().toString()
            listener.onResult(v.id, entity)
            dialog?.dismiss()
        }
    }

}
