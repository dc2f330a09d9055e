/*
 * A WebView that applies one fixed set of web settings in every constructor and reports scrolling
 * to an optional listener. configureSettings enables JavaScript, DOM storage and the HTML5 app
 * cache under the app's web cache path. It allows file and content access while blocking
 * cross-origin access from file URLs, accepts cookies, and turns on remote debugging only for
 * debuggable builds. onScrollChanged compares the scaled content height with the visible bottom to
 * tell when the bottom or top has been reached, then reports the scroll itself.
 */
package com.talrotor.apollo.cms.widget;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.frame.config.StoragePaths;

public class ScrollWebView extends WebView {
    private int delay;
    /**
     * Public and also set through setOnScrollChangeListener; while it is null no callbacks fire.
     */
    public OnScrollListener scrollListener ;
    public ScrollWebView(Context context) {
        super(context);
        configureSettings();
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureSettings();
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configureSettings();
    }
    public void setDelay(int delay){
        this.delay = delay;
    }
    private void configureSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);//打开html中执行javascript能力
        settings.setDefaultTextEncodingName("UTF-8");//文本将始终使用此文件编码进行解码

        settings.setBuiltInZoomControls(false);//设置是否显示缩放按钮
        settings.setSupportZoom(false);//设置是否支持缩放

        settings.setPluginState(WebSettings.PluginState.ON);//开启插件

        settings.setLoadsImagesAutomatically(true);// 自动加载图片

        //File Control
        settings.setAllowFileAccess(true);//设置是否允许访问文件系统
        settings.setAllowContentAccess(true);// 设置是否允许加载内容URL

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);// 缓存
        settings.setDomStorageEnabled(true);//开启本地DOM存储

        settings.setUseWideViewPort(true);// 让网页自适应屏幕宽度
        settings.setLoadWithOverviewMode(true);  // 设置后，加载的页面自适应手机屏幕
        //适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setAppCachePath(StoragePaths.getWebCachePath());//设置HTML5缓存路径
        settings.setAppCacheEnabled(true);// 设置HTML5缓存机制
        //跨域
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            // Compatibility mode lets an HTTPS page load some insecure subresources, such as
            // images, on Lollipop and later.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The debugging switch is process-wide and follows the manifest's debuggable flag, so
            // release builds turn it off for every WebView.
            boolean debuggable = (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            WebView.setWebContentsDebuggingEnabled(debuggable);
        }
    }

    public interface OnScrollListener{
        void onBottomReached(int l,int t,int ol,int ot);
        void onTopReached(int l,int t,int ol,int ot);
        void onScrolled(int l,int t,int ol,int ot);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        super.onScrollChanged(l, t, oldl, oldt);
        // webView.getContentHeight()内容高度
        if (Math.abs(getContentHeight()*getScale() - (getHeight()+getScrollY())) < 1) {
            if(scrollListener!=null){
                scrollListener.onBottomReached(l,t,oldl,oldt);
            }
        }else if(getScrollY()==0){
            if(scrollListener!=null){
                scrollListener.onTopReached(l,t,oldl,oldt);
            }
        }
        // onScrolled fires on every scroll change, after any bottom or top callback.
        if(scrollListener!=null){
            scrollListener.onScrolled(l,t,oldl,oldt);
        }

    }

    public void setOnScrollChangeListener(OnScrollListener onScrollChangeListener) {
        this.scrollListener = onScrollChangeListener;
    }
}
