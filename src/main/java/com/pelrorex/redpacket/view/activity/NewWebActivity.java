/*
 * Shows a URL in a web view under a title, both taken from the intent. It can report back to the
 * calling fragment how much content was read. A countdown built on intervalRange runs its ticks
 * through helper callbacks. On back, web history is used first; when the screen closes in counting
 * mode with newsTimes at least minNewsTimes, it returns newsTimes under RESULT_NEWS_TIMES.
 */
package com.pelrorex.redpacket.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.base.activity.BaseActivity;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.other.BaseWebView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 用来加载WebView 页面
 */

public class NewWebActivity extends BaseActivity {
    /**
     * Result code the caller checks for to read the "news_times" extra.
     */
    public static final int RESULT_NEWS_TIMES = 1347;

    /**
     * The result goes back to the given fragment with requestCode. isLook set to true turns off
     * the news_times result on close.
     */
    public static void start(Fragment context, String url, String title, boolean isLook, int requestCode) {
        Intent intent = new Intent(context.getContext(), NewWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isLook", isLook);
        context.startActivityForResult(intent, requestCode);

    }

    @BindView(R.id.webview)
    BaseWebView webview;
    @BindView(R.id.app_title)
    TextView appTitle;
    @BindView(R.id.img_finish)
    ImageView imgFinish;
    private String url = "", title = "";

    boolean isLook = false;
    boolean finishOnBack = false;

    @Override
    protected void init(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        isLook = getIntent().getBooleanExtra("isLook", false);
        // A null or empty title falls back to the app name string.
        appTitle.setText(TextUtils.isEmpty(title) ? getResString(R.string.application_name) : title);
        webview.loadUrl(url);
        webview.setProgressListener(new NewWebPageEndCallback(this));
        webview.setOnScrollChangeListener(new NewWebScrollListener(this));

    }

    @Override
    protected void initData() {
        imgFinish.setOnClickListener(new NewWebBackClickListener(this));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_webview;
    }

    /**
     * Countdown state. newsTimes is compared against minNewsTimes, which defaults to 10, when the
     * screen closes.
     */
    boolean countdownFinished = false;

    Disposable countdownDisposable;
    long newsTimes = 0;
    int minNewsTimes = 10;
    int countdownSeconds = 30;

    /**
     * 计时器
     */
    @SuppressLint("CheckResult")
    final void startCountdown(int time) {
        // Emits 1 through time, one value per second, with the first after one second; e.g. time
        // 30 emits 1..30 over 30 seconds. It then completes, running NewWebSetCountAction with
        // that time.
        countdownDisposable = Observable.intervalRange(1, time, 1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new ZeroOnErrorFunction(this))
                .doOnComplete(new NewWebSetCountAction(this, time))
                .subscribe(new NewWebReadCountConsumer(this), new NewWebReadCountErrorConsumer(this));

    }


    @Override
    protected void onDestroy() {
        // The countdown is disposed before super.onDestroy so no tick reaches a destroyed screen.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back steps through web history first and only closes the screen when there is no page to
        // go back to.
        if (webview.canGoBack()) {
            webview.goBack();
            return;
        }
        if (!isLook)
            if (newsTimes >= minNewsTimes) {
                Intent intent = new Intent();
                intent.putExtra("news_times", newsTimes);
                setResult(RESULT_NEWS_TIMES, intent);

            }
        finish();

    }
}
