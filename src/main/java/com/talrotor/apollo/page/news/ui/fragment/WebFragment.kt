/*
 * Shows one web page in a BrowserWebView, taking its url from the "url" argument, and passes the
 * fragment's lifecycle to the page as JavaScript calls. The first time the fragment becomes
 * visible it loads the url; after that, becoming visible only calls the page's onResume(), unless
 * a page error set needLoad again. Pausing or going invisible calls onPause(), destroying the view
 * calls onDestroy(), and a resume after a pause reruns the visibility logic. The page also gets a
 * JsBridge under the name "zxzx_sdk".
 */
package com.talrotor.apollo.page.news.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.netinfo.JsBridge
import com.talrotor.apollo.cms.common.BaseFragment
import com.talrotor.apollo.cms.widget.BrowserWebView
import com.talrotor.apollo.page.Layout
import com.talrotor.apollo.page.PageViewIds

class WebFragment : BaseFragment(), BrowserWebView.WebPageListener {

    private var url: String? = null
    private var paused = false
    /**
     * True until onVisibleLazy issues the first load; after that it decides between loading the
     * url and calling the page's onResume().
     */
    private var needLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString("url")
    }

    override fun getLayoutId(): Int {
        return Layout.fragment_new_webview
    }

    override fun initViews(view: View?) {
        // Exposes the bridge to the page's scripts as the global object zxzx_sdk, and hands the
        // bridge the same web view it is attached to.
        getView()!!.findViewById<BrowserWebView>(PageViewIds.id_fragment_news_web).addJavascriptInterface(NewsWebJsBridge(activity!!, getView()!!.findViewById<BrowserWebView>(PageViewIds.id_fragment_news_web)), "zxzx_sdk")
        getView()!!.findViewById<BrowserWebView>(PageViewIds.id_fragment_news_web).setOnWebPageListener(this)
    }

    override fun onVisibleLazy() {
        super.onVisibleLazy()
        paused = false
        // onVisibleLazy is also called directly from onResume, so this guard keeps a resume of a
        // hidden or view-less fragment from touching the web view.
        if (isViewCreated && isVisibleToUser) {
            if (needLoad) {
                getView()!!.findViewById<BrowserWebView>(PageViewIds.id_fragment_news_web).loadUrl(url)
            } else {
                getView()?.findViewById<BrowserWebView>(PageViewIds.id_fragment_news_web)?.loadUrl("javascript:onResume()")
            }
            needLoad = false
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        getView()?.findViewById<BrowserWebView>(PageViewIds.id_fragment_news_web)?.loadUrl("javascript:onPause()")
    }

    override fun onPause() {
        super.onPause()
        paused = true
        getView()?.findViewById<BrowserWebView>(PageViewIds.id_fragment_news_web)?.loadUrl("javascript:onPause()")
    }

    override fun onResume() {
        super.onResume()
        // Only a resume that follows onPause reruns onVisibleLazy, which also clears paused; a
        // first resume leaves loading to the visibility callback.
        if (paused) {
            onVisibleLazy()
        }
        paused = false
    }

    override fun onDestroyView() {
        // Sent before super.onDestroyView so that getView still returns the web view when the page
        // is told it is being destroyed.
        getView()?.findViewById<BrowserWebView>(PageViewIds.id_fragment_news_web)?.loadUrl("javascript:onDestroy()")
        super.onDestroyView()
    }

    /**
     * These callbacks do nothing; only onPageError changes the fragment's state.
     */
    override fun onPageStart(url: String) {
    }

    override fun onPageFinish(url: String) {
    }

    override fun onTitleChanged(title: String) {
    }

    override fun onPageError(url: String) {
        // Reload the page the next time the fragment becomes visible
        needLoad = true
    }

    override fun onUrlChanged(title: String) {
    }

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
    }

    override fun onHideCustomView(callback: WebChromeClient.CustomViewCallback?) {
    }

    /**
     * Adds nothing to JsBridge; it only gives the bridge registered in initViews a named type.
     */
    class NewsWebJsBridge(context: Activity, mWebView: WebView) : JsBridge(context, mWebView)

    companion object
}
