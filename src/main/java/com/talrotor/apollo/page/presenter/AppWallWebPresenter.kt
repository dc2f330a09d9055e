/*
 * Controls an ad web page that rewards viewing time. The launching intent supplies the url, title,
 * slot and sid. Page events fetch ad status per URL, and AdStatusCallback, ProgressTimerCallback
 * and CoinsCallback write back into the public fields here. State goes from ACTIVE to TIMING when
 * a scroll or reload starts the one-second timer, becomes READY on the first tick, and becomes
 * STOPPED when timing ends or navigation cancels it. A coin request fires once progressCount
 * reaches delay, and its success refetches status for the same URL.
 */
package com.talrotor.apollo.page.presenter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.ad.network.ApiClient
import app.ad.network.NewsApiClient
import app.ad.network.callback.RxSchedulers
import app.ad.sdk.manager.AppContext
import app.netinfo.DisplayUtils
import app.netinfo.JsBridge
import app.netinfo.MainThread
import app.netinfo.RxTimer
import com.talrotor.apollo.cms.widget.ScrollWebView
import com.talrotor.apollo.page.callback.WebPageView
import com.talrotor.apollo.page.callback.DetailView

class AppWallWebPresenter(val view: DetailView,
                     private val activity: Activity,
                     private val intent: Intent,
                     webview: ScrollWebView) : WebPageView {

    /**
     * State codes that ProgressTimerCallback compares through the presenter instance.
     */
    val STATE_ACTIVE = 1
    val STATE_READY = 2
    val STATE_DONE = 3
    val STATE_PENDING = 4
    val STATE_TIMING = 5
    val STATE_STOPPED = 6

    /**
     * Set from the intent and left at 0 when the extra is missing, empty or the text null.
     */
    var sid = 0
    /**
     * These values are written by AdStatusCallback from each status reply. renderType 1 draws
     * position progress and 3 draws time left, and timeTrigger 1 moves the start of timing from
     * scroll to reload.
     */
    var redirectReset = 0
    var timeTrigger = 0
    var delay = 0
    var renderType = 0
    var status = 0

    /**
     * Counts timer ticks since timing last started. stopTimer resets it to 0.
     */
    var progressCount = 0
    var state = STATE_ACTIVE

    /**
     * The URL most recently reported through showError. Status fetches and timing use it, not the
     * launch url.
     */
    var currentUrl: String? = ""
    var title: String? = ""
    var url = ""
    var slotId = ""
    var urlMd5 = ""

    var adSign: String? = ""

    var keyEnabled: Boolean? = true

    var videoSrc: String? = ""

    // init jsBridge for html
    private val jsBridge: AppWallJsBridge = AppWallJsBridge(activity, webview)

    /**
     * Runs after the property initializers above, so jsBridge already exists when parseIntent
     * passes it to showNewsDetail.
     */
    init {
        parseIntent(intent)
    }

    private fun parseIntent(intent: Intent) {
        title = intent.getStringExtra("title")
        url = intent.getStringExtra("url") ?: ""
        slotId = intent.getStringExtra("slot_id") ?: ""

        var sidStr = intent.getStringExtra("sid")
        if (sidStr == null) sidStr = ""
        // The literal text null counts as a missing sid. Other non-numeric text makes
        // Integer.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(sidStr) && !TextUtils.equals(sidStr, "null")) {
            sid = Integer.valueOf(sidStr!!)
        }

        urlMd5 = DisplayUtils.md5(url)

        // An empty url shows a toast and hides the detail, but the setup below still runs.
        if (TextUtils.isEmpty(url)) {
            DisplayUtils.toast(AppContext.get(), "url is null")
            view.hideDetail()
        } else {
            view.loadUrl(url)
        }

        if (TextUtils.isEmpty(title) || TextUtils.equals(title, "null")) {
            view.showCoinText("")
        } else {
            view.showCoinText(title!!)
        }

        // sid 670 selects the bridge name android, and every other sid uses zxzx_sdk.
        if (sid == 670) {
            view.showNewsDetail(jsBridge, "android")
        } else {
            view.showNewsDetail(jsBridge, "zxzx_sdk")
        }

    }

    override fun loadPage(path: String) {
        jsBridge.savePic(path)
    }

    /**
     * Starting requires state ACTIVE, so scrolling while TIMING or READY does not restart the
     * timer.
     */
    override fun onScrollChanged() {
        if (!isTimeTriggered() && (renderType == 1 || renderType == 3) && state == STATE_ACTIVE) startTimer(this.currentUrl)
    }

    /**
     * Opens the string as a browsable VIEW intent in a new task from the application context.
     * Parse or launch failures are swallowed.
     */
    override fun showTitle(s1: String?) {
        try {
            val uri = Uri.parse(s1)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppContext.get().startActivity(intent)
        } catch (e: Exception) {
        }

    }

    /**
     * The share count is shown only when the new URL differs from the launch url.
     */
    override fun showDescription(newUrl: String) {
        if (!TextUtils.equals(newUrl, url)) {
            view.showShareCount(View.VISIBLE)
        } else {
            view.showShareCount(View.GONE)
        }

        // stopTimer runs only when redirects reset timing and the timer has ticked. It also zeroes
        // progress and redraws, while the other branch keeps progressCount.
        if (((renderType == 1) || (renderType == 3)) && (state == STATE_READY) && (redirectReset == 1)) {
            stopTimer()
        } else {
            RxTimer.cancel()
            state = STATE_STOPPED
        }
    }

    /**
     * The reported string becomes currentUrl and its ad status is fetched, which refreshes the
     * per-URL timing fields.
     */
    override fun showError(s: String) {
        currentUrl = s
        fetchAdStatus(currentUrl)
    }

    /**
     * Returns true only after a non-http, non-ftp scheme is handed to an installed handler. Empty
     * URLs, http(s) or ftp URLs, a missing handler or any exception return false.
     */
    override fun isBlockedUrl(url: String): Boolean {

        if (TextUtils.isEmpty(url)) {
            return false
        }

        try {
            if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // Clearing component and selector leaves resolution to the URI and browsable
                // category alone.
                intent.component = null
                intent.selector = null
                val b = DisplayUtils.isInstall(intent)
                if (b) {
                    activity.startActivity(intent)
                    return true
                }
            }

        } catch (e: Exception) {
        }

        return false
    }


    override fun reload() {
        // Taken together, the conditions require timeTrigger 1, renderType 3 and state ACTIVE.
        if (isTimeTriggered() && (renderType == 1 || renderType == 3) && state == STATE_ACTIVE && renderType == 3) {
            startTimer(currentUrl)
        }
    }

    /**
     * Hashes the passed URL rather than reusing urlMd5. The same URL goes into AdStatusCallback so
     * that a coin request it triggers refers to this page.
     */
    fun fetchAdStatus(sUrl: String?) {
        Log.d("glc", "sUrl$sUrl")
        NewsApiClient.apiAdInfoApi.getAdStatus(slotId, sid, sUrl, DisplayUtils.md5(sUrl))
                .compose(RxSchedulers.transformer())
                .subscribe(AdStatusCallback(this, sUrl))
    }

    /**
     * Sets state to STOPPED without cancelling RxTimer. Ticks that still arrive keep counting, but
     * they cannot submit coins because state is not READY.
     */
    private fun renderSecondAlert(s1: String) {
        view.showProgress(View.GONE)
        view.showLikeCount(View.GONE)
        state = STATE_STOPPED
        view.showRankText("")
        view.showAlertLayout(View.VISIBLE)
        view.showPositionText(s1)
    }

    /**
     * The countdown appears only for a positive delay with status 1, for example delay 30 and
     * status 1. That case resets state to ACTIVE so the next reload or scroll can start timing.
     */
    private fun renderThirdAlert(s1: String) {
        view.showProgress(View.GONE)
        view.showAlertLayout(View.GONE)
        view.showLikeCount(View.VISIBLE)
        view.showTimeText(s1)
        if (delay > 0 && status == 1) {
            view.showCountdown(delay)
            view.showRank(View.VISIBLE)
            state = STATE_ACTIVE
        } else {
            view.showRank(View.GONE)
        }
    }

    private fun renderFirstAlert(s1: String) {
        view.showRankText(s1)
        view.showPositionText("")
        view.showLikeCount(View.GONE)
        view.showAlertLayout(View.GONE)
        // Same rule as the third alert: only a positive delay with status 1 shows the coin count
        // and re-arms timing.
        if (delay > 0 && status == 1) {
            view.showCoinCount(delay)
            view.showProgress(View.VISIBLE)
            state = STATE_ACTIVE
        } else {
            view.showProgress(View.GONE)
        }
    }

    /**
     * Render types other than 1 and 3 draw nothing.
     */
    fun renderView() {
        if (renderType == 1) {
            view.showPosition(progressCount)
        } else if (renderType == 3) {
            view.showTimeLeft(progressCount)
        }
    }

    /**
     * Ticks every 1000 ms on the RxTimer object, the same one that stopTimer and showDescription
     * cancel.
     */
    private fun startTimer(sUrl: String?) {
        Log.d("AppWallWebPresenter", "startTimer")
        state = STATE_TIMING
        RxTimer.start(1000L, ProgressTimerCallback(this, sUrl))
    }

    fun stopTimer() {
        RxTimer.cancel()
        state = STATE_STOPPED
        // progressCount is zeroed before renderView, so the redraw shows 0.
        progressCount = 0
        renderView()
    }

    fun showFirstAlert(alert: String) {
        renderFirstAlert(alert)
    }

    fun showSecondAlert(alert: String) {
        renderSecondAlert(alert)
    }

    fun showThirdAlert(alert: String) {
        renderThirdAlert(alert)
    }

    private fun isTimeTriggered(): Boolean {
        return timeTrigger == 1
    }

    /**
     * Posts event 201 with the URL's md5, the sid, the slot and the adSign from the last status.
     * CoinsCallback then shows any coins and refetches status.
     */
    fun submitCoinRequest(sUrl: String?) {
        ApiClient
                .appWallInfoApi
                .postAdEvent(DisplayUtils.md5(sUrl), 201L, sid.toString(), slotId, adSign)
                .compose(RxSchedulers.transformer())
                .subscribe(CoinsCallback(this, sUrl))
    }

    /**
     * As an inner class it reads and writes the presenter's fields. JavaScript interface calls
     * arrive off the main thread, so the view change in setKeyEnabled is posted through
     * MainThread.
     */
    inner class AppWallJsBridge(context: Activity, mWebView: WebView) : JsBridge(context, mWebView) {

        @JavascriptInterface
        fun getVideoSrc(): String? {
            return videoSrc
        }

        @JavascriptInterface
        fun setVideoSrc(video: String) {
            videoSrc = video
        }

        @JavascriptInterface
        fun setKeyEnabled(enabled: Boolean) {
            keyEnabled = enabled
            // The flag is passed as hidden, so true hides the score view and false shows it.
            MainThread.getInstance()?.post(ShowHideRunnable(this@AppWallWebPresenter, enabled))
        }

        @JavascriptInterface
        fun setPkg(pg: String) {

        }

        @JavascriptInterface
        fun addCoin(url: String, i: Int) {

        }
    }
}
