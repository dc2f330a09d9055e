/*
 * Relays a BrowserWebView's chrome events. Fullscreen custom views and the page title go to the
 * view's mOnWebPageListener. Load progress drives the view's progress bar once the view reports
 * ready. JavaScript alert and confirm calls become native AlertDialogs, whose buttons resolve the
 * JsResult through small listener classes.
 */
package com.talrotor.apollo.cms.widget

import android.app.AlertDialog
import android.os.Message
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView

class BrowserChromeClient(private val webView: BrowserWebView) : WebChromeClient() {
    /**
     * Stored by onShowCustomView so that onHideCustomView can pass it back; until a custom view is
     * shown it is null and hiding does nothing.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        customViewCallback = callback
        val listener = this@BrowserChromeClient.webView.mOnWebPageListener
        listener?.onShowCustomView(view, callback)
    }

    override fun onHideCustomView() {
        if (customViewCallback != null) {
            val listener = this@BrowserChromeClient.webView.mOnWebPageListener
            listener?.onHideCustomView(customViewCallback!!)
        }
    }

    /**
     * Hands back the requesting WebView as the new window, so pages opened through a new-window
     * request load in this same view. Returning true tells WebView the request was handled.
     */
    override fun onCreateWindow(webView: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        val transport = resultMsg.obj as WebView.WebViewTransport
        transport.webView = webView
        resultMsg.sendToTarget()
        return true
    }

    override fun onCloseWindow(window: WebView) {
        super.onCloseWindow(window)
    }

    /**
     * Progress 100 hides the bar. Any other value shows the bar if it is hidden and sets it; for
     * example, 40 makes it visible at 40. Nothing touches the bar until webView.ready is true.
     */
    override fun onProgressChanged(webView: WebView, newProgress: Int) {
        if (this.webView.ready) {
            if (newProgress == 100) {
                val pro = this@BrowserChromeClient.webView.progressBar
                pro?.visibility = View.GONE
            } else {
                val pro = this@BrowserChromeClient.webView.progressBar
                if (pro?.visibility == View.GONE) {
                    this@BrowserChromeClient.webView.progressBar?.visibility = View.VISIBLE
                }

                this@BrowserChromeClient.webView.progressBar?.setProgress(newProgress)
            }
        }

        super.onProgressChanged(webView, newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        val listener = this@BrowserChromeClient.webView.mOnWebPageListener
        listener?.onTitleChanged(title ?: "")
    }

    /**
     * Returning true means this client owns the dialog. The page's script waits until the JsResult
     * is resolved, so the alert is not cancelable and its only button confirms.
     */
    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        val b = AlertDialog.Builder(this@BrowserChromeClient.webView.context)
        b.setTitle("Alert")
        b.setMessage(message)
        b.setPositiveButton(android.R.string.ok, JsAlertClickListener(result))
        b.setCancelable(false)
        b.create().show()
        return true
    }

    override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
        val b = AlertDialog.Builder(this@BrowserChromeClient.webView.context)
        b.setTitle("Confirm")
        b.setMessage(message)
        b.setPositiveButton(android.R.string.ok, JsConfirmOkListener(result))
        b.setNegativeButton(android.R.string.cancel, JsConfirmCancelListener(result))
        // The confirm dialog stays cancelable, so a back press or cancel also resolves the result
        // as cancelled.
        b.setOnCancelListener { result.cancel() }
        b.create().show()
        return true
    }
}
