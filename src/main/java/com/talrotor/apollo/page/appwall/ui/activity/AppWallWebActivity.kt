/*
 * Shows an app-wall web page in a ScrollWebView and acts as the view side for AppWallWebPresenter.
 * initData builds the presenter from the launch intent and the web view, then wires the listeners.
 * From then on the presenter drives the UI through DetailView callbacks, which set texts,
 * visibilities and progress values on views looked up by id on each call. Web events such as page
 * start and finish, URL overrides, scrolls, downloads and touches go back to the presenter, so it
 * must be created before bindListeners runs.
 */
package com.talrotor.apollo.page.appwall.ui.activity

import android.graphics.Bitmap
import android.net.http.SslError
import android.view.MotionEvent
import android.view.View
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.ad.manager.AppConfig
import com.talrotor.apollo.cms.common.BaseActivity
import com.talrotor.apollo.cms.widget.DialogHelper
import com.talrotor.apollo.cms.widget.ScrollWebView
import com.talrotor.apollo.cms.widget.TimerReadProgressBar
import com.talrotor.apollo.page.Layout
import com.talrotor.apollo.page.PageViewIds
import com.talrotor.apollo.page.ad.BaseWebChromeClient
import com.talrotor.apollo.page.callback.DetailView
import com.talrotor.apollo.page.callback.WebPageView
import com.talrotor.apollo.page.presenter.AppWallWebPresenter

class AppWallWebActivity : BaseActivity(), DownloadListener, ScrollWebView.OnScrollListener, DetailView {
    /**
     * This is declared as WebPageView but built as AppWallWebPresenter. It stays null until
     * initData runs, so every forwarded call uses a safe call.
     */
    private var presenter: WebPageView? = null

    override fun onClick(v: View?) {
    }

    override fun getLayoutId(): Int {
        return Layout.activity_appwall_web
    }

    override fun initData() {
        val intent = getIntent()
        // The presenter receives this activity twice, plus the launch intent and the web view. It
        // is built before bindListeners so the callbacks set up there have something to forward
        // to.
        presenter = AppWallWebPresenter(this, this, intent, findViewById<ScrollWebView>(PageViewIds.webview))
        bindListeners()
    }

    override fun hideDetail() {
        finish()
    }

    /**
     * Each view method looks its view up by id again; if the layout lacks that id, the safe call
     * turns the method into a no-op.
     */
    override fun loadUrl(pageUrl: String) {
        findViewById<WebView>(PageViewIds.webview)?.loadUrl(pageUrl)
    }

    override fun showCoinText(text: String?) {
        findViewById<TextView>(PageViewIds.id_activity_web_title)?.setText(text)
    }

    override fun showScore(visibility: Int) {
        findViewById<RelativeLayout>(PageViewIds.id_activity_web_titlebar)?.setVisibility(visibility)
    }

    /**
     * Registers the presenter's bridge under the given name, so scripts in pages loaded afterwards
     * can reach it as a global object with that name.
     */
    override fun showNewsDetail(javaScriptInterface: AppWallWebPresenter.AppWallJsBridge, name: String) {
        findViewById<WebView>(PageViewIds.webview)?.addJavascriptInterface(javaScriptInterface, name)
    }

    override fun showShareCount(visibility: Int) {
        findViewById<TextView>(PageViewIds.id_activity_web_close)?.setVisibility(visibility)
    }

    override fun showRankText(text: String) {
        findViewById<TextView>(PageViewIds.id_activity_web_timer_desc)?.setText(text)
    }

    override fun showPositionText(text: String) {
        findViewById<TextView>(PageViewIds.id_activity_web_top_tips)?.setText(text)
    }

    override fun showAlertLayout(visibility: Int) {
        findViewById<TextView>(PageViewIds.id_activity_web_top_tips)?.setVisibility(visibility)
    }

    /**
     * Every touch anywhere in the activity first calls presenter.reload(), then the event is
     * passed on unchanged to normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        presenter?.reload()
        return super.dispatchTouchEvent(ev)
    }

    override fun showProgress(visibility: Int) {
        findViewById<RelativeLayout>(PageViewIds.id_activity_web_timer_layout)?.setVisibility(visibility)
    }

    override fun showCoinReward(countdown: Int) {
        // The reward dialog gets the count as text and the configured unit label.
        DialogHelper.showCoinsDialog(this, countdown.toString(), AppConfig.unit)
    }


    override fun showCoinCount(number: Int) {
        // showCoinCount and showPosition set the max and the current value of the timer bar.
        // showCountdown and showTimeLeft do the same for the bottom progress bar.
        findViewById<TimerReadProgressBar>(PageViewIds.id_activity_web_timer_progress)?.maxProgress = number
    }

    override fun showPosition(position: Int) {
        findViewById<TimerReadProgressBar>(PageViewIds.id_activity_web_timer_progress)?.setProgress(position)
    }

    override fun showTimeText(desc: String) {
        findViewById<TextView>(PageViewIds.id_activity_web_bottom_tips)?.setText(desc)
    }

    override fun showLikeCount(visibility: Int) {
        findViewById<RelativeLayout>(PageViewIds.id_activity_web_bottom_progress_layout)?.setVisibility(visibility)
    }

    override fun showCountdown(number: Int) {
        findViewById<ProgressBar>(PageViewIds.id_activity_web_bottom_progress)?.setMax(number)
    }

    override fun showTimeLeft(position: Int) {
        findViewById<ProgressBar>(PageViewIds.id_activity_web_bottom_progress)?.setProgress(position)
    }

    // The requested visibility is ignored; the bar is always shown
    override fun showRank(visibility: Int) {
        findViewById<ProgressBar>(PageViewIds.id_activity_web_bottom_progress)?.setVisibility(android.view.View.VISIBLE)
    }

    private fun bindListeners() {

        findViewById<ScrollWebView>(PageViewIds.webview)?.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                // The hit test describes what lay under the touch; when it is null there is
                // nothing to act on, so the long press is not consumed.
                val hitTestResult = findViewById<ScrollWebView>(PageViewIds.webview)?.hitTestResult
                if (hitTestResult == null)
                    return false
                // Only image hits are handled. The image URL from extra is captured and passed to
                // presenter.loadPage when the dialog's button is clicked, and returning true
                // consumes the long press.
                if (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE) {
                    val url = hitTestResult.extra
                    DialogHelper.showSavePicDialog(this@AppWallWebActivity, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            presenter?.loadPage(url)
                        }
                    })
                    return true
                }
                return false
            }

        })
        findViewById<RelativeLayout>(PageViewIds.id_activity_web_back_layout)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Back steps through the web history first and closes the screen only when there
                // is no page to return to.
                if (findViewById<ScrollWebView>(PageViewIds.webview)?.canGoBack() == true) {
                    findViewById<ScrollWebView>(PageViewIds.webview)?.goBack()
                } else {
                    finish()
                }
            }

        })
        findViewById<TextView>(PageViewIds.id_activity_web_close)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })

        // Scroll changes arrive at onScrolled and the edge callbacks, and download requests arrive
        // at onDownloadStart.
        findViewById<ScrollWebView>(PageViewIds.webview)?.setOnScrollChangeListener(this)
        findViewById<ScrollWebView>(PageViewIds.webview)?.setDownloadListener(this)

        findViewById<ScrollWebView>(PageViewIds.webview)?.setWebChromeClient(object : BaseWebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // At 100 the page-load bar is hidden; below 100 it follows the load percentage,
                // for example 40 sets progress to 40.
                if (newProgress == 100) {
                    findViewById<ProgressBar>(PageViewIds.id_activity_web_progress)?.setVisibility(View.GONE)
                } else {
                    findViewById<ProgressBar>(PageViewIds.id_activity_web_progress)?.setProgress(newProgress)
                }
            }
        })
        findViewById<ScrollWebView>(PageViewIds.webview)?.setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // The presenter sees each URL before the page starts loading.
                presenter?.showDescription(url)
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning true stops the WebView from loading the URL. When there is no
                // presenter, false lets the WebView load it as usual.
                return presenter?.isBlockedUrl(url) ?: false
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // This runs after the superclass call, so the presenter is handed the URL of the
                // finished page.
                presenter?.showError(url)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // Any certificate error cancels the load, so that page is not shown.
                handler.cancel()
            }
        })
    }

    /**
     * Reaching the top or bottom edge does nothing; only general scrolling is forwarded.
     */
    override fun onBottomReached(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    override fun onTopReached(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    override fun onScrolled(l: Int, t: Int, oldl: Int, oldt: Int) {
        presenter?.onScrollChanged()
    }

    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        // The download URL is handed to presenter.showTitle, and the activity itself starts no
        // download.
        presenter?.showTitle(url)
    }

}
