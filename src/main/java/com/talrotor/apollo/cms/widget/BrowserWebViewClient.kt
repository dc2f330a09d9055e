/*
 * Relays WebView navigation events to the owning BrowserWebView's mOnWebPageListener, passing an
 * empty string wherever the platform supplies a null URL. Link clicks go through the owner's
 * openInExternalApp first. A pending clearHistory flag on the owner is consumed once history has
 * been updated.
 */
package com.talrotor.apollo.cms.widget

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Note: WebView ViewClient
 */
class BrowserWebViewClient(private val webView: BrowserWebView) : WebViewClient() {

    /**
     * Notifies the listener before the super call, so it sees the new URL as soon as loading
     * begins.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        webView.mOnWebPageListener?.onUrlChanged(url ?: "")
        super.onPageStarted(view, url, favicon)
    }

    /**
     * Both error overloads report the owner's current URL, not the failing request's URL, through
     * onTitleChanged; the older int-code overload covers platforms that still call the deprecated
     * signature.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        webView.mOnWebPageListener?.onTitleChanged(webView.url ?: "")
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        webView.mOnWebPageListener?.onTitleChanged(webView.url ?: "")
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Pages with certificate errors are not loaded
        handler?.cancel()
    }

    /**
     * The clear runs after the super call, so the new page is already in history when it happens;
     * resetting the flag limits the clear to this one navigation.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        if (webView.clearHistory) {
            webView.clearHistory()
            webView.setClearHistory(false)
        }
    }


    /**
     * Returning true stops the WebView from loading the URL once openInExternalApp has taken it;
     * otherwise the listener is told and the default decision is returned.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (webView.openInExternalApp(url = url ?: "")) {
            return true
        }
        webView.mOnWebPageListener?.onUrlChanged(url ?: "")
        return super.shouldOverrideUrlLoading(view, url)
    }

    /**
     * The finished URL is forwarded through the listener's onPageError callback.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webView.mOnWebPageListener?.onPageError(url = url ?: "")
    }

}
