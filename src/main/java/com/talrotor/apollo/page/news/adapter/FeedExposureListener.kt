/*
 * Reports a single-image feed ad each time its view attaches to a window, sending the holder's
 * currently bound news to ReportManager; a null news or a detach does nothing.
 */
package com.talrotor.apollo.page.news.adapter

import android.view.View

import app.ad.sdk.manager.AppContext
import com.talrotor.apollo.page.ad.ReportManager

/**
 * feed广告曝光上报
 */
class FeedExposureListener(private val holder: SingleImageViewHolder) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        if (holder.news != null) {
            ReportManager.reportNewsWithContext(AppContext.get(), holder.news!!)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {

    }
}
