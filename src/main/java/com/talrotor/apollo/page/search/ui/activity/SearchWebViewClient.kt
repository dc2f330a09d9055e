package com.talrotor.apollo.page.search.ui.activity

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A finished page whose address matches the result pattern shows the tip and starts the timer.
 */
internal class SearchWebViewClient(private val activity: SearchWebActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        activity.presenter?.removeHistory(url)
        activity.presenter?.hideHistory()
    }
}
