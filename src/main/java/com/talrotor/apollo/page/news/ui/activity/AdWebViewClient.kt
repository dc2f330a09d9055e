/*
 * WebView client for the ad page that toggles the close button, sends non-web links to other apps,
 * and reports finished URLs through postLoadUrl. At incentiveLevel 1 every finished URL is
 * reported. At level 2 a URL is reported only if it fully matches the deepUrl pattern and only
 * while loaded is false. Any SSL error cancels the load.
 */
package com.talrotor.apollo.page.news.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.talrotor.apollo.page.PageViewIds
import java.util.regex.Pattern

internal class AdWebViewClient(private val activity: AdWebActivity) : WebViewClient() {

    override fun onPageStarted(view: WebView, urls: String, favicon: Bitmap?) {
        // The close button shows only when the starting page differs from the activity's original
        // url.
        if (!TextUtils.equals(urls, activity.url)) {
            activity.findViewById<TextView?>(PageViewIds.id_activity_web_close)?.visibility = View.VISIBLE
        } else {
            activity.findViewById<TextView?>(PageViewIds.id_activity_web_close)?.visibility = View.GONE
        }
        super.onPageStarted(view, activity.url, favicon)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }

        try {
            // Hand non-web schemes to the OS
            if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // The intent starts only if canHandleIntent allows it; otherwise the method
                // returns false and the WebView loads the link itself.
                if (activity.canHandleIntent(intent)) {
                    activity.context.startActivity(intent)
                    return true
                }
            }
        } catch (e: Exception) {
            return false
        }

        return false
    }

    override fun onPageFinished(view: WebView, webUrl: String) {
        super.onPageFinished(view, webUrl)

        if (activity.incentiveLevel == 1) {
            activity.postLoadUrl(webUrl)
        } else if (activity.incentiveLevel == 2) {
            // Once the activity is marked loaded, later finished pages are ignored.
            if (activity.loaded) return

            // A deepUrl that is empty or the literal text null disables reporting.
            if (TextUtils.isEmpty(activity.deepUrl) || TextUtils.equals(activity.deepUrl, "null")) {
                return
            }
            if (TextUtils.isEmpty(webUrl)) {
                return
            }
            try {
                val pattern = Pattern.compile(activity.deepUrl)
                if (pattern == null) {
                    return
                }
                if (pattern.matcher(webUrl).matches()) {
                    activity.postLoadUrl(webUrl)
                }
            } catch (e: Exception) {
            }

        }
    }


    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        handler.cancel()
    }

}
