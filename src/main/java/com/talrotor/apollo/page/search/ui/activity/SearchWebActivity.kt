/*
 * Shows a search result page in a WebView, with the keyword from the intent as its title. The
 * intent's pattern, alert text, seconds and keyword go to a ReadTimerPresenter, which is given the
 * activity as its KeywordListener. SearchWebViewClient passes each finished page URL to that
 * presenter. onResume and onPause call the presenter's showHistory and clearHistory. Back steps
 * through the WebView history before leaving the screen.
 */
package com.talrotor.apollo.page.search.ui.activity

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.ad.manager.AppConfig
import com.talrotor.apollo.cms.common.BaseActivity
import com.talrotor.apollo.cms.widget.DialogHelper
import com.talrotor.apollo.page.Layout
import com.talrotor.apollo.page.PageViewIds
import com.talrotor.apollo.page.presenter2.ReadTimerPresenter
import com.talrotor.apollo.page.search.KeywordListener

/**
 * 搜索结果页：页面地址匹配deep_url_re后显示提示并计时，读满秒数后领取搜索阅读金币。
 */
class SearchWebActivity : BaseActivity(), KeywordListener {

    /**
     * Intent extra keys read in initData. A missing string extra becomes an empty string, and a
     * missing seconds value becomes 0.
     */
    companion object COMPANION {
        val urlKey = "url"
        val secondsKey = "seconds"
        val reKey = "deep_url_re"
        val altertKey = "alert"
        val kwdKey = "kwd"
    }

    /**
     * Internal so SearchWebViewClient can reach it. It is null until initData runs, which is why
     * the lifecycle calls use safe calls.
     */
    internal var presenter: ReadTimerPresenter? = null
    private var webView: WebView? = null

    override fun getLayoutId(): Int = Layout.activity_search_web

    override fun initData() {
        val kwd = intent.getStringExtra(kwdKey) ?: ""
        findViewById<TextView>(PageViewIds.id_activity_search_web_title).text = kwd
        findViewById<View>(PageViewIds.id_activity_web_back_layout).setOnClickListener(this)
        presenter = ReadTimerPresenter(
            this,
            intent.getStringExtra(reKey) ?: "",
            intent.getStringExtra(altertKey) ?: "",
            intent.getIntExtra(secondsKey, 0),
            kwd,
            this
        )
        webView = findViewById(PageViewIds.id_activity_search_web)
        webView?.settings?.javaScriptEnabled = true
        // The client reads presenter when a page finishes, so presenter is set above before any
        // URL is loaded.
        webView?.webViewClient = SearchWebViewClient(this)
        webView?.loadUrl(intent.getStringExtra(urlKey) ?: "")
    }

    override fun onResume() {
        super.onResume()
        presenter?.showHistory()
    }

    override fun onPause() {
        super.onPause()
        presenter?.clearHistory()
    }

    /** The coins paid for reading the results. */
    override fun onKeywordSelected(keyword: String) {
        DialogHelper.showCoinsDialog(this, keyword, AppConfig.unit)
    }

    /** The reading tip, with the seconds read so far. */
    override fun onHotWordClick(kwType: String?) {
        val tips = findViewById<TextView>(PageViewIds.id_activity_search_web_tips)
        tips.text = kwType
        tips.visibility = View.VISIBLE
    }

    /** Back goes back in the page's history, then closes. */
    override fun onClick(v: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        // canGoBack is compared with true, so a null webView falls through to the activity's
        // normal back handling.
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
