/*
 * Chrome client that moves the ad page's progress bar while loading. When the value reaches 100 it
 * hides the bar, and nothing here shows the bar again.
 */
package com.talrotor.apollo.page.news.ui.activity

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.talrotor.apollo.page.PageViewIds

internal class ProgressChromeClient(private val activity: AdWebActivity) : WebChromeClient() {

    override fun onProgressChanged(webView: WebView, newProgress: Int) {
        if (newProgress != 100) {
            activity.findViewById<ProgressBar?>(PageViewIds.id_activity_web_progress)?.progress = newProgress
        } else {
            activity.findViewById<ProgressBar?>(PageViewIds.id_activity_web_progress)?.visibility = View.GONE
        }
    }
}
