/*
 * Shows an ad landing page in a web view under a title bar with a theme-coloured progress bar.
 * initData runs the setup in order: it reads the launch extras, sets the title and progress
 * drawable, loads the URL and attaches a script bridge, and then wires the back and close buttons
 * and the chrome and page clients. The internal fields can be read by other classes in the module,
 * including the listeners and clients created with this activity. Resume, pause and destroy are
 * passed on to page script functions of the same names.
 */
package com.talrotor.apollo.page.news.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.ad.sdk.manager.AppContext
import app.usersettings.UserSettings
import app.netinfo.JsBridge
import com.talrotor.apollo.cms.common.BaseActivity
import com.talrotor.apollo.cms.widget.ScrollWebView
import com.talrotor.apollo.page.Layout
import com.talrotor.apollo.page.PageViewIds

class AdWebActivity : BaseActivity() {
    private var pageTitle: String? = null

    /**
     * This is only read by onKeyDown. When it is true, the back key is swallowed before
     * onBackPressed can run.
     */
    private var backConsumed = false
    /**
     * postLoadUrl checks this flag. A delayed request can be posted only while it is false.
     */
    internal var loaded = false

    internal var url: String? = ""
    internal var slotId: String? = ""
    internal var sid: Int? = 0
    /**
     * This is the delay in milliseconds that postLoadUrl uses. A null value is treated as 0.
     */
    private var delayMillis: Int? = 0
    internal var deepUrl: String? = ""
    private var alertText: String? = ""
    /**
     * The value 0, which is also the default when the extra is missing, stops postLoadUrl from
     * posting anything.
     */
    internal var incentiveLevel: Int? = 0

    override fun getLayoutId(): Int {
        return Layout.activity_zxhl_web
    }

    /**
     * The steps must run in this order because initWebView loads the url field that
     * readIntentExtras fills.
     */
    override fun initData() {
        if (AppContext.getInstance() == null) {
            finish()
        }
        // 读取url
        readIntentExtras()
        // title
        initTitleAndProgress()
        // webview
        initWebView()
        initListeners()
    }

    override fun onClick(v: View) {

    }

    /**
     * Int extras fall back to 0 when they are absent. String extras become null when absent, which
     * replaces the initial empty strings.
     */
    private fun readIntentExtras() {
        if (intent != null) {
            pageTitle = intent.getStringExtra("title")
            url = intent.getStringExtra("url")
            slotId = intent.getStringExtra("slot_id")
            sid = intent.getIntExtra("sid", 0)
            delayMillis = intent.getIntExtra("delay", 0)
            deepUrl = intent.getStringExtra("deep_url_re")
            alertText = intent.getStringExtra("alert")
            incentiveLevel = intent.getIntExtra("incentive_level", 0)
        } else {
            finish()
        }
    }

    private fun initTitleAndProgress() {
        window.setFormat(PixelFormat.TRANSLUCENT)
        // The literal text "null" is treated like an empty title, so the title view is cleared.
        if (!TextUtils.isEmpty(this.pageTitle) && !TextUtils.equals(this.pageTitle, "null")) {
            val title = findViewById<TextView>(PageViewIds.id_activity_web_title)
            if (title != null) {
                title.setText(pageTitle)
            }
        } else {
            val title = findViewById<TextView>(PageViewIds.id_activity_web_title)
            if (title != null) {
                title.setText("")
            }
        }

        // A horizontal ClipDrawable anchored on the left shows the theme colour only across the
        // fraction given by its level. As the progress bar sets that level, the colour fills from
        // left to right.
        val drawable = ClipDrawable(
            ColorDrawable(
                resources.getColor(UserSettings.getAppThemeColor(this)),
            ),
            Gravity.LEFT,
            ClipDrawable.HORIZONTAL,
        )
        val progress = findViewById<ProgressBar>(PageViewIds.id_activity_web_progress)
        if (progress != null) {
            progress.setProgressDrawable(drawable)
        }
    }

    private fun initWebView() {
        val webView = findViewById<ScrollWebView>(PageViewIds.webview)
        if (webView != null) {
            val webSettings = webView.settings
            if (webSettings != null) {
                val userAgent = webView.settings?.userAgentString
                // The package name is appended straight onto the existing agent with no separator.
                // For example, "...Safari/537.36" becomes "...Safari/537.36com.example".
                webSettings.userAgentString = "$userAgent$packageName"
            }
        }

        if (webView != null) {
            webView.loadUrl(url) // 开始访问URL
        }

        if (webView != null) {
            // Page scripts reach this bridge as the global object named zxzx_sdk.
            webView.addJavascriptInterface(SdkJsInterface(this, webView), "zxzx_sdk")
        }
    }

    private fun initListeners() {
        val back = findViewById<RelativeLayout>(PageViewIds.id_activity_web_back_layout)
        if (back != null) {
            back.setOnClickListener(BackClickListener(this))
        }

        val close = findViewById<TextView>(PageViewIds.id_activity_web_close)
        if (close != null) {
            close.setOnClickListener(FinishClickListener(this))
        }

        val webView = findViewById<ScrollWebView>(PageViewIds.webview)
        if (webView != null) {
            webView.setWebChromeClient(ProgressChromeClient(this))
        }

        if (webView != null) {
            webView.setWebViewClient(AdWebViewClient(this))
        }
    }

    protected override fun onDestroy() {
        super.onDestroy()

        // The page's onDestroy() script is requested before destroy(). After destroy() the web
        // view must not be used again.
        if (findViewById<ScrollWebView>(PageViewIds.webview) != null) {
            val webView = findViewById<ScrollWebView>(PageViewIds.webview)
            if (webView != null) {
                webView.loadUrl("javascript:onDestroy()")
            }
            webView?.destroy()
        }
    }

    /**
     * Back first steps through the web history. The activity closes only when there is no page to
     * go back to.
     */
    public override fun onBackPressed() {
        if (findViewById<ScrollWebView>(PageViewIds.webview) != null) {
            val webView = findViewById<ScrollWebView>(PageViewIds.webview)
            if (webView != null && webView.canGoBack()) {
                webView.goBack()
                return
            }
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        if (findViewById<ScrollWebView>(PageViewIds.webview) != null) {
            val webView = findViewById<ScrollWebView>(PageViewIds.webview)
            webView?.loadUrl("javascript:onResume()")
        }
    }

    override fun onPause() {
        super.onPause()
        if (findViewById<ScrollWebView>(PageViewIds.webview) != null) {
            val webView = findViewById<ScrollWebView>(PageViewIds.webview)
            webView?.loadUrl("javascript:onPause()")
        }
    }

    /**
     * This returns true when at least one activity resolves the intent under MATCH_DEFAULT_ONLY.
     * Callers can use it to check an intent before starting it.
     */
    internal fun canHandleIntent(intent: Intent): Boolean {
        val resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return resolveInfo.size > 0
    }

    /**
     * This adds nothing to JsBridge. It gives the bridge passed to the web view a type nested in
     * this activity.
     */
    class SdkJsInterface(context: Activity, mWebView: WebView) : JsBridge(context, mWebView)

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return if (backConsumed) {
                true
            } else {
                super.onKeyDown(keyCode, event)
            }
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Suppose loaded is false, incentiveLevel is 2 and the delay is 3000. Then an AdWebRequestTask
     * for url runs on the web view's queue after 3000 ms. If loaded is true, incentiveLevel is 0,
     * or the web view is absent, nothing is posted.
     */
    internal fun postLoadUrl(url: String) {
        if (!loaded) {
            if (incentiveLevel != 0) {
                val view = findViewById<ScrollWebView>(PageViewIds.webview)
                view?.postDelayed(AdWebRequestTask(this, url), (delayMillis ?: 0).toLong())
            }
        }
    }
}
