/*
 * Reports a big-ad item each time its view attaches to a window, sending whatever news the holder
 * has bound at that moment to ReportManager; a null news or a detach does nothing.
 */
package com.talrotor.apollo.page.news.adapter

import android.view.View

import app.ad.sdk.manager.AppContext
import com.talrotor.apollo.page.ad.ReportManager

/**
 * 广告曝光上报
 */
class AdExposureListener(private val holder: BigAdViewHolder) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        if (holder.news != null) {
            ReportManager.reportNewsWithContext(AppContext.get(), holder.news!!)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {

    }
}
