/*
 * Shows a news article in a BrowserWebView with a reading-progress overlay. initData reads the
 * intent extras and creates the ReadRewardPresenter, then sets up the toolbar and the click,
 * scroll, touch and JavaScript listeners. initListener then loads the url into the WebView. The
 * NewsDetailView callbacks change the UI: setReadState picks which overlay views show,
 * updateProgress moves the arc, showCoins shows the reward dialog, and onCountdownFinished asks
 * the presenter for coins for newsId. Read progress is saved to UserSettings in onStop and
 * restored during setup, and the WebView and presenter are torn down in onDestroy.
 */
package com.talrotor.apollo.page.news.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.ad.sdk.manager.AppContext
import app.ad.manager.AppConfig
import app.ad.sdk.manager.config.AppConstant
import app.netinfo.DisplayUtils
import app.netinfo.JsBridge
import app.usersettings.UserSettings
import com.talrotor.apollo.cms.common.BaseActivity
import com.talrotor.apollo.cms.widget.BrowserWebView
import com.talrotor.apollo.cms.widget.DialogHelper
import com.talrotor.apollo.page.Layout
import com.talrotor.apollo.page.PageViewIds
import com.talrotor.apollo.page.ad.DetailRouter
import com.talrotor.apollo.page.callback2.NewsDetailPresenter
import com.talrotor.apollo.page.callback2.NewsDetailView
import com.talrotor.apollo.page.news.presenter.ReadRewardPresenter
import com.talrotor.apollo.page.news.ui.view.ColorArcProgressBar
import com.talrotor.apollo.page.news.ui.view.DragView

class NewsDetailActivity : BaseActivity(), BrowserWebView.WebPageListener,
    NewsDetailView {
    /**
     * The page loaded in initListener, and the entry handleBack treats as the start of history.
     */
    private var url: String? = null
    private var title: String? = null
    private var firstImage = ""//第一张图片
    private var images: String? = null
    private var tabId: String? = null
    internal var presenter: NewsDetailPresenter? = null
    internal var webBridge: NewsWebBridge? = null
    /**
     * Falls back to url when the extra is empty, so showAwardSwitch always has a link to choose
     * when i is 1.
     */
    private var shareUrl: String? = null
    private var currentUrl: String? = null
    private var displayMode = 0
    /**
     * newsId followed by the current time in milliseconds. For example, newsId "42" at 1000 ms
     * gives "421000".
     */
    private var sessionId = ""
    /**
     * Taken from the "pk" extra, else parsed from url, else "". onCountdownFinished passes it to
     * loadCoins.
     */
    private var newsId = ""
    override fun getLayoutId(): Int {
        return Layout.activity_news_detail
    }

    override fun initData() {
        // finish() only asks for the activity to close, so the setup calls below still run in this
        // call.
        if (AppContext.getInstance() == null) {
            finish()
        }
        // Runs first so that url and presenter are set before any listener is attached.
        readIntentExtras()
        setupToolbar()
        setupWebListeners()
    }

    override fun initListener() {
        super.initListener()
        val webView: BrowserWebView? =
            findViewById<BrowserWebView>(PageViewIds.id_activity_news_details_web)
        webView?.loadUrl(url)
    }

    private fun readIntentExtras() {
        // Without an intent every field keeps its default and presenter stays null. Later
        // presenter calls use ?. and so do nothing.
        if (intent != null) {
            url = intent.getStringExtra("url")
            title = intent.getStringExtra("title")
            images = intent.getStringExtra("images")
            tabId = intent.getStringExtra("tabid")
            shareUrl = intent.getStringExtra("shareUrl")
            val pk: String? = intent.getStringExtra("pk")
            newsId = pk ?: ""
            // An empty or missing "pk" falls back to the id parsed from url. A null result from
            // that becomes "".
            if (TextUtils.isEmpty(newsId)) {
                newsId = DisplayUtils.getPkFromUrl(url) ?: ""
            }
            sessionId = newsId + System.currentTimeMillis()
            if (TextUtils.isEmpty(shareUrl)) {
                shareUrl = url
            }
            currentUrl = url
            if (!images.isNullOrEmpty()) {
                // Trailing empty pieces are dropped. "a.jpg,b.jpg," becomes [a.jpg, b.jpg], so
                // firstImage is "a.jpg". Input "," becomes an empty array, so firstImage and
                // images are both reset to "".
                var imgs = images!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                if (imgs.isNotEmpty()) {
                    firstImage = imgs[0]
                } else {
                    firstImage = ""
                    images = ""
                }
            } else {
                firstImage = ""
                images = ""
            }
            // An empty url has nothing to show, so the activity asks to close.
            if (TextUtils.isEmpty(url)) {
                finish()
            }
            // The activity is passed as both context and view, with images already set to "" when
            // there were none.
            presenter = ReadRewardPresenter(this, this, url, title, tabId, images)
            UserSettings.updateNewsReadTime()
        }
    }

    private fun setupToolbar() {
        findViewById<Toolbar>(PageViewIds.id_activity_news_details_toolbar)?.title = ""
        setSupportActionBar(findViewById<Toolbar>(PageViewIds.id_activity_news_details_toolbar))
        findViewById<RelativeLayout>(PageViewIds.id_activity_web_back_layout)?.setOnClickListener(
            ActionClickListener(this)
        )
        findViewById<TextView>(PageViewIds.id_activity_news_details_close)?.setOnClickListener(
            ExitClickListener(this)
        )
        // Restores the value that onStop saved last time.
        findViewById<ColorArcProgressBar>(PageViewIds.id_activity_news_details_progress)?.setProgress(
            UserSettings.getReadProgress()
        )
        // Stores the current app version once it differs from the saved one, so later opens match
        // until the app version changes.
        if (!TextUtils.equals(
                DisplayUtils.getAppVersion(),
                UserSettings.getNewsShareTips()
            )
        ) {
            UserSettings.setNewsShareTips(this, DisplayUtils.getAppVersion())
        }
    }

    @SuppressLint("JavascriptInterface")
    private fun setupWebListeners() {
        findViewById<ImageView>(PageViewIds.id_activity_news_details_ad_bottom_img)?.setOnClickListener(
            this
        )
        findViewById<BrowserWebView>(PageViewIds.id_activity_news_details_web)?.setOnWebPageListener(
            this
        ) //绑定js方法
        // The bridge wraps the same WebView and is exposed to page JavaScript under the name given
        // on the next call.
        webBridge = NewsWebBridge(this, findViewById<BrowserWebView>(PageViewIds.id_activity_news_details_web))
        findViewById<BrowserWebView>(PageViewIds.id_activity_news_details_web)?.addJavascriptInterface(
            webBridge, "zxzx_sdk"
        )
        findViewById<DragView>(PageViewIds.id_activity_news_details_progress_layout).setOnClickListener(
            ToolbarClickListener(this)
        )
        //监听view滚动监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // View.setOnScrollChangeListener exists only from API 23, so scroll tracking is wired
            // only there. Touch tracking below is wired on every version.
            findViewById<BrowserWebView>(PageViewIds.id_activity_news_details_web)?.setOnScrollChangeListener(
                ScrollProgressListener(
                    this
                )
            )
        }
        //监听View触摸监听器
        findViewById<BrowserWebView>(PageViewIds.id_activity_news_details_web)?.setOnTouchListener(
            TouchProgressListener(this)
        )
        findViewById<BrowserWebView>(PageViewIds.id_activity_news_details_web)?.setOnLongClickListener(
            ImageLongClickListener(this)
        )
        findViewById<ImageView>(PageViewIds.id_activity_news_details_backhome_icon)?.setOnClickListener(
            CloseClickListener(this)
        )
        findViewById<ImageView>(PageViewIds.id_activity_news_details_stick_icon)?.setOnClickListener(
            ScrollTopClickListener(this)
        )
    }

    /**
     * Closes the activity when there is no history, or when the previous entry is the original
     * url. Otherwise it steps back one page. With history [url, page2] at index 1, entry 0 equals
     * url, so the activity closes instead of going back to it.
     */
    private fun handleBack() {
        val webView: BrowserWebView? =
            findViewById<BrowserWebView>(PageViewIds.id_activity_news_details_web)
        val backForwardList = webView?.copyBackForwardList()
        if (backForwardList == null || backForwardList.size == 0) {
            finish()
        } else {
            val item = backForwardList.getItemAtIndex(backForwardList.currentIndex - 1)
            if (item != null) {
                if (TextUtils.equals(item.url, url)) {
                    finish()
                } else {
                    webView?.goBack()
                }
            } else {
                finish()
            }
        }
    }

    override fun onClick(v: View) {
    }

    /**
     * Code 1 shows the overlay and arc and hides the bottom image. It shows the tips only until
     * isRead is true. Code 2 does the same but leaves the tips untouched. Code 4 hides everything,
     * using INVISIBLE so the overlay keeps its layout space. Any other code shows the bottom image
     * and hides the overlay, the arc and the tips.
     */
    override fun setReadState(i: Int) {
        if (i == 1) {
            findViewById<DragView>(PageViewIds.id_activity_news_details_progress_layout)?.setVisibility(
                View.VISIBLE
            )
            findViewById<ColorArcProgressBar>(PageViewIds.id_activity_news_details_progress)?.setVisibility(
                View.VISIBLE
            )
            findViewById<ImageView>(PageViewIds.id_activity_news_details_ad_bottom_img)?.setVisibility(
                View.GONE
            )
            // showCoins sets isRead after the first reward, so from then on the hint stays hidden
            // in state 1.
            val isRead = UserSettings.isRead()
            if (isRead) {
                findViewById<ImageView>(PageViewIds.id_activity_news_details_progress_tips)?.setVisibility(
                    View.GONE
                )
            } else {
                findViewById<ImageView>(PageViewIds.id_activity_news_details_progress_tips)?.setVisibility(
                    View.VISIBLE
                )
            }
        } else if (i == 2) {
            findViewById<ImageView>(PageViewIds.id_activity_news_details_ad_bottom_img)?.setVisibility(
                View.GONE
            )
            findViewById<ColorArcProgressBar>(PageViewIds.id_activity_news_details_progress)?.setVisibility(
                View.VISIBLE
            )
            findViewById<DragView>(PageViewIds.id_activity_news_details_progress_layout)?.setVisibility(
                View.VISIBLE
            )
        } else if (i == 4) {
            findViewById<ImageView>(PageViewIds.id_activity_news_details_ad_bottom_img)?.setVisibility(
                View.GONE
            )
            findViewById<DragView>(PageViewIds.id_activity_news_details_progress_layout)?.setVisibility(
                View.INVISIBLE
            )
            findViewById<ColorArcProgressBar>(PageViewIds.id_activity_news_details_progress)?.setVisibility(
                View.INVISIBLE
            )
        } else {
            findViewById<ImageView>(PageViewIds.id_activity_news_details_ad_bottom_img)?.setVisibility(
                View.VISIBLE
            )
            findViewById<DragView>(PageViewIds.id_activity_news_details_progress_layout)?.setVisibility(
                View.INVISIBLE
            )
            findViewById<ColorArcProgressBar>(PageViewIds.id_activity_news_details_progress)?.setVisibility(
                View.INVISIBLE
            )
            findViewById<ImageView>(PageViewIds.id_activity_news_details_progress_tips)?.setVisibility(
                View.GONE
            )
        }
    }

    override fun updateProgress(i: Int) {
        // Passes the value through the arc's setProgressNotInUiThread entry point, not
        // setProgress.
        findViewById<ColorArcProgressBar>(PageViewIds.id_activity_news_details_progress)?.setProgressNotInUiThread(
            i
        )
    }

    override fun onPageStart(title: String) {}
    override fun onPageFinish(url: String) {}
    /**
     * Asks the presenter for the detail of the failed url. It also reveals the back-home and
     * scroll-top icons if they are gone, leaving INVISIBLE ones as they are.
     */
    override fun onPageError(url: String) {
        presenter?.requestDetail(url)
        val backIcon: ImageView =
            findViewById<ImageView>(PageViewIds.id_activity_news_details_backhome_icon)
        if (backIcon.visibility == View.GONE) {
            backIcon.visibility = View.VISIBLE
        }
        val stickIcon: ImageView =
            findViewById<ImageView>(PageViewIds.id_activity_news_details_stick_icon)
        if (stickIcon.visibility == View.GONE) {
            stickIcon.visibility = View.VISIBLE
        }
    }

    override fun onUrlChanged(url: String) {}
    override fun onDestroy() {
        super.onDestroy()
        // The WebView is stopped and destroyed after super.onDestroy, and the presenter is
        // released last.
        findViewById<BrowserWebView>(PageViewIds.id_activity_news_details_web)?.stopLoading()
        findViewById<BrowserWebView>(PageViewIds.id_activity_news_details_web)?.destroy()
        presenter?.release()
    }

    /**
     * Saves the arc's progress for setupToolbar to restore. A missing bar saves 0, and any
     * exception is swallowed so super.onStop always runs.
     */
    override fun onStop() {
        try {
            val bar: ColorArcProgressBar? =
                findViewById<ColorArcProgressBar>(PageViewIds.id_activity_news_details_progress)
            UserSettings.setReadProgress(bar?.progress ?: 0)
        } catch (e: Exception) {
        }
        super.onStop()
    }

    override fun refreshPage() {
        val webView: BrowserWebView? =
            findViewById<BrowserWebView>(PageViewIds.id_activity_news_details_web) ?: return
        presenter?.loadDetail(webView?.url)
    }

    override fun onCountdownFinished() {
        // newsId may be "" when neither the "pk" extra nor the url gave one.
        presenter?.loadCoins(newsId)
    }

    override fun onTitleChanged(url: String) {}
    /**
     * Adds nothing to JsBridge. It is the type registered on the WebView in setupWebListeners.
     */
    class NewsWebBridge(context: Activity, mWebView: WebView) : JsBridge(context, mWebView)
    override fun onShowCustomView(view: View, customViewCallback: WebChromeClient.CustomViewCallback) {}
    override fun onHideCustomView(callback: WebChromeClient.CustomViewCallback?) {}

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key goes back in WebView history when it can and consumes the event. Otherwise
        // it falls through to the default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            val webView: BrowserWebView? =
                findViewById<BrowserWebView>(PageViewIds.id_activity_news_details_web)
            if (webView != null && webView.canGoBack()) {
                webView.goBack()
                true
            } else {
                super.onKeyDown(keyCode, event)
            }
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /** 打开阅读说明页面 */
    fun showHelpDialog() {
        // Opens AppConstant.readHelpUrl through DetailRouter, with the given title.
        DetailRouter.openUrlWithToken("阅读说明", AppConstant.readHelpUrl)
    }

    /** 显示阅读赚钱 */
    override fun showCoins(num: String) {
        DialogHelper.showCoinsDialog(this, num, AppConfig.unit)
        // The first reward sets isRead and hides the tips icon. Later rewards only show the
        // dialog.
        if (!UserSettings.isRead()) {
            UserSettings.setIsRead(applicationContext, true)
            findViewById<ImageView>(PageViewIds.id_activity_news_details_progress_tips)?.visibility =
                View.GONE
        }
    }

    override fun showAwardSwitch(i: Int) {
        displayMode = i
        // Mode 1 uses shareUrl and any other mode uses url. Because an empty shareUrl extra was
        // already replaced by url, mode 1 gives url when no share link was supplied.
        currentUrl = if (displayMode == 1) shareUrl else url
    }
}
