/*
 * Extends WebView with a thin theme-colored progress bar kept at the top of the visible area, a
 * fixed set of web settings and an option to hand non-web URLs to other apps. Every constructor
 * builds the bar and then applies the settings, which also install BrowserChromeClient and
 * BrowserWebViewClient with this view. Scrolling moves the bar, then notifies an optional
 * ScrollChangedCallback. openInExternalApp does nothing until setIsWakeUp(true) enables it.
 */
package com.talrotor.apollo.cms.widget

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.AbsoluteLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.usersettings.UserSettings
import com.frame.config.StoragePaths
import app.netinfo.DisplayUtils

/**
 * @Description 增强的WebView组件
 */
class BrowserWebView : WebView {
	// 进度条
	internal var progressBar: ProgressBar? = null
	
	//是否需要清空历史记录
	internal var clearHistory = false

	/**
	 * Set only by setIsWakeUp; while it is false, openInExternalApp returns false for every URL.
	 */
	private var externalAppEnabled = false
	
	//网页事件回调接口
	private var webPageListener: WebPageListener? = null
	
	//网页滚动回调接口
	private var scrollCallback: ScrollChangedCallback? = null
	internal var ready = true
	fun getTAG() = "Webview"
	
	/**
	 * All three constructors run the same two setup steps, so a view inflated from XML matches one
	 * built in code.
	 */
	constructor(context: Context?) : super(context) {
		initProgressBar()
		configureSettings()
	}
	
	constructor(context: Context?, set: AttributeSet?) : super(context, set) {
		initProgressBar()
		configureSettings()
	}
	
	constructor(context: Context?, set: AttributeSet?, i: Int) : super(context, set, i) {
		initProgressBar()
		configureSettings()
	}
	
	fun setClearHistory(b: Boolean) {
		clearHistory = b
	}
	
	fun setIsWakeUp(b: Boolean) {
		externalAppEnabled = b
	}
	
	private fun initProgressBar() {
		progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    	// Full width and 8 pixels tall; the height is a raw pixel count, not dp.
    	val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 8)
    	progressBar?.layoutParams = lp
		// The ClipDrawable shows the theme color from the left edge, so the drawn width follows
		// the bar's progress level.
		progressBar?.progressDrawable = ClipDrawable(ColorDrawable(resources.getColor(UserSettings.getAppThemeColor(context))), Gravity.LEFT, ClipDrawable.HORIZONTAL)
		lp.gravity = Gravity.TOP
    	// WebView is an AbsoluteLayout, so addView swaps these LinearLayout params for
    	// AbsoluteLayout params at x=0, y=0 with the same size; the cast in onScrollChanged
    	// depends on that type.
    	addView(progressBar)
	}
	
	private fun configureSettings() {
		val webSettings = getSettings()
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webSettings.setMediaPlaybackRequiresUserGesture(true)
		}
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
		webSettings.setSupportZoom(true)
		webSettings.setNeedInitialFocus(false)
		webSettings.setAllowFileAccess(true)
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
		webSettings.setBuiltInZoomControls(true)
		webSettings.setDisplayZoomControls(false)
		// Images load automatically only on KitKat and later; on older versions automatic image
		// loading is off.
		webSettings.setLoadsImagesAutomatically(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		webSettings.setUseWideViewPort(true)
		webSettings.setLoadWithOverviewMode(true)
		webSettings.setAllowFileAccess(true)
		webSettings.setSaveFormData(true)
		// Each load goes to the network instead of the HTTP cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
		webSettings.setEnableSmoothTransition(true)
        webSettings.setSupportMultipleWindows(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)  
        }
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// This runs after the earlier true, so on these versions the final setting lets media
			// play without a user gesture.
			webSettings.setMediaPlaybackRequiresUserGesture(false)
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// This static switch covers every WebView in the process and is on only when the app
			// is built debuggable.
			WebView.setWebContentsDebuggingEnabled((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        }
        // Each storage group has its own try, so an exception in one does not skip the others;
        // exceptions are dropped silently.
        try {
			webSettings.setDomStorageEnabled(true)
			webSettings.setDatabaseEnabled(true)
			webSettings.setDatabasePath(StoragePaths.getWebCachePath())
        } catch (e: Exception) { }
        try {
			webSettings.setAppCacheEnabled(true)
			webSettings.setAppCachePath(StoragePaths.getWebCachePath())
			webSettings.setAppCacheMaxSize(5 * 1024 * 1024L)
        } catch (e: Exception) { }
        try {
			webSettings.setGeolocationEnabled(true)
			webSettings.setGeolocationDatabasePath(StoragePaths.getWebCachePath())
        } catch (e: Exception) { }
        setHorizontalScrollBarEnabled(false)
        setOverScrollMode(View.OVER_SCROLL_NEVER)
		setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
		webSettings.setJavaScriptEnabled(true)
		// Both clients receive this view, so they can reach its progress bar, flags and listeners.
		setWebChromeClient(BrowserChromeClient(this))
		setWebViewClient(BrowserWebViewClient(this))
	}
	
	/**
	 * Setting the bar's x and y to the scroll offsets keeps it at the top-left of the visible
	 * area; scrolled to y=500, the bar sits at content y 500. The callback runs after the bar
	 * moves and after super.
	 */
	override fun onScrollChanged(x: Int, y: Int, oldLeft: Int, oldTop: Int) {
		// 进度条跟随滚动位置移动
		val lp = progressBar?.layoutParams as AbsoluteLayout.LayoutParams
		lp.x = x
        lp.y = y
        progressBar?.layoutParams = lp
		super.onScrollChanged(x, y, oldLeft, oldTop)
		val callback = scrollCallback
		if (callback != null)
			callback.onScrollChanged(x, y, oldLeft, oldTop)
		
	}
	
	/**
	 * Reads and writes the same field as setOnWebPageListener, but this property also accepts
	 * null.
	 */
	var mOnWebPageListener: WebPageListener?
		get() = webPageListener
		set(value) {
			webPageListener = value
		}
	
	fun setOnWebPageListener(listener: WebPageListener) {
		webPageListener = listener
	}
	
	// 非http/https/ftp地址在已安装对应应用时交给外部应用打开
	internal fun openInExternalApp(url : String) : Boolean {
		return try {
			if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
				false
			} else if (!externalAppEnabled) {
				false
			} else {
				val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
				// The intent starts only if DisplayUtils.isIntentResolvable accepts it. Any exception, such as an
				// unparsable URL, gives false.
				val isValid: Boolean = DisplayUtils.isIntentResolvable(intent)
				if (isValid) {
					context.startActivity(intent)
					// True only after startActivity returns; if it throws, the catch gives false.
					return true
				}
				false
			}
		} catch (e : Exception) {
			//无效的地址或者异常的地址
			false
		}
	}
	
	fun setOnScrollChangedCallback(callback: ScrollChangedCallback?) {
		scrollCallback = callback
	}

	interface ScrollChangedCallback {
		fun onScrollChanged(x : Int, y : Int, oldLeft : Int, oldTop : Int)
	}
	
	interface WebPageListener {
		fun onShowCustomView(view : View, callback:WebChromeClient.CustomViewCallback)
		fun onHideCustomView(callback : WebChromeClient.CustomViewCallback?)
		fun onPageStart(url : String)
		fun onPageFinish(url : String)
		fun onTitleChanged(title : String)
		fun onPageError(url : String)
		fun onUrlChanged(url : String)
	}
}
