package com.pelrorex.redpacket.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.frame.base.activity.BaseActivity;

/**
 * WebView of the app's web screens: JavaScript and DOM storage on, links opened inside the view,
 * page finish, load progress and scrolling reported to listeners, and an optional loading dialog
 * while a page loads. File choosers go to the hosting activity through filePathCallback and
 * REQUEST_CODE_FILE_CHOOSER.
 */
public class BaseWebView extends WebView {

    /** Request code of the file chooser started by FileChooserChromeClient. */
    public static final int REQUEST_CODE_FILE_CHOOSER = 1000;
    /** A scroll counts as finished when no scroll change has come for this long. */
    private static final long SCROLL_IDLE_DELAY = 200;

    /** Set by FileChooserChromeClient; the activity passes the chosen files to it. */
    public ValueCallback<Uri[]> filePathCallback;

    private boolean showLoading = true;
    private OnPageLoadedListener webCallback;
    private OnPageLoadedListener progressListener;
    private OnScrollChangedListener scrollChangedListener;

    private boolean scrolling = false;
    private int lastL, lastT, lastOldL, lastOldT;
    private final Runnable scrollIdleRunnable = new Runnable() {
        @Override
        public void run() {
            scrolling = false;
            if (scrollChangedListener != null) {
                scrollChangedListener.onScrollIdle(lastL, lastT, lastOldL, lastOldT);
            }
        }
    };

    public BaseWebView(Context context) {
        super(context);
        initSettings(true);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings(true);
    }

    /**
     * Applies the settings and installs the clients; showLoading tells whether the loading dialog
     * shows while a page loads.
     */
    public void initSettings(boolean showLoading) {
        this.showLoading = showLoading;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new InsideWebViewClient());
        setWebChromeClient(new FileChooserChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress >= 100 && progressListener != null) {
                    progressListener.onPageLoaded();
                }
            }
        });
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    /** Called when the WebViewClient reports that a page has finished. */
    public void setWebCallback(OnPageLoadedListener webCallback) {
        this.webCallback = webCallback;
    }

    /** Called when the load progress reaches 100. */
    public void setProgressListener(OnPageLoadedListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setOnScrollChangeListener(OnScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        lastL = l;
        lastT = t;
        lastOldL = oldl;
        lastOldT = oldt;
        if (scrollChangedListener != null) {
            if (!scrolling) {
                scrollChangedListener.onScrollStart(l, t, oldl, oldt);
            }
            if (t > oldt) {
                scrollChangedListener.onScrollDown(l, t, oldl, oldt);
            }
        }
        scrolling = true;
        removeCallbacks(scrollIdleRunnable);
        postDelayed(scrollIdleRunnable, SCROLL_IDLE_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollIdleRunnable);
        super.onDetachedFromWindow();
    }

    private void showLoadingDialog() {
        if (showLoading && getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).showLoadingDialog(null, true);
        }
    }

    private void dismissLoadingDialog() {
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).dismissLoadingDialog();
        }
    }

    /**
     * Opens every link in this view and reports the start and the finish of each page.
     */
    private class InsideWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // false: the link loads here instead of in another app.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoadingDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissLoadingDialog();
            if (webCallback != null) {
                webCallback.onPageLoaded();
            }
        }
    }

    public interface OnPageLoadedListener {
        void onPageLoaded();
    }

    /**
     * Scroll changes: onScrollStart on the first change of a scroll, onScrollDown on each change
     * towards the end of the page, onScrollIdle once the changes stop.
     */
    public interface OnScrollChangedListener {
        void onScrollStart(int l, int t, int oldl, int oldt);

        void onScrollIdle(int l, int t, int oldl, int oldt);

        void onScrollDown(int l, int t, int oldl, int oldt);
    }
}
