/*
 * Plays a video page in a BaseWebView and reports watch time back to the Fragment that started it.
 * init reads url, title and isLook from the intent and attaches VideosWebReadTimerCallback to the
 * web view. startCountdown counts seconds on the main thread through helper functions and
 * consumers. onBackPressed first navigates back inside the web view, and only on leaving sets a
 * result when the page was not marked isLook and videoTime reached minVideoSeconds.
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

public class VideosWebActivity extends BaseActivity {

    @BindView(R.id.webview)
    BaseWebView webview;
    @BindView(R.id.app_title)
    TextView appTitle;
    @BindView(R.id.img_finish)
    ImageView imgFinish;


    private String url = "";
    private String title = "";
    boolean isLook = false;
    long videoTime = 0;
    boolean timerStarted = false;
    int minVideoSeconds = 10;
    int requiredSeconds = 30;
    Disposable countdownDisposable;

    /**
     * Started through the Fragment, so the result goes to that Fragment's onActivityResult with
     * requestCode.
     */
    public static void start(Fragment context, String url, String title, boolean isLook, int requestCode) {
        Intent intent = new Intent(context.getContext(), VideosWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isLook", isLook);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        isLook = getIntent().getBooleanExtra("isLook", false);
        // An empty or missing title falls back to the application name string.
        appTitle.setText(TextUtils.isEmpty(title) ? getResString(R.string.application_name) : title);
        webview.loadUrl(url);
        webview.setWebCallback(new VideosWebReadTimerCallback(this));
    }

    @Override
    protected void initData() {
        imgFinish.setOnClickListener(new VideosWebBackClickListener(this));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_webview;
    }

    @SuppressLint("CheckResult")
    final void startCountdown(int time) {
        // intervalRange(1, time, 1, 1, SECONDS) emits 1 to time, one value per second after a
        // one-second delay; for time 30 it emits 1..30 over thirty seconds and then completes.
        // VideosWebErrorToZeroFunction supplies a value on error, and VideosWebSetCountAction runs
        // with time before completion reaches the subscriber. The Disposable is kept so onDestroy
        // can stop it.
        countdownDisposable = Observable.intervalRange(1L, time, 1L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new VideosWebErrorToZeroFunction(this))
                .doOnComplete(new VideosWebSetCountAction(this, time))
                .subscribe(new VideosWebReadCountConsumer(this),new VideosWebReadCountErrorConsumer(this));
    }

    @Override
    protected void onDestroy() {
        // Disposing stops pending ticks, so no consumer runs after the activity is gone.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        if (webview != null) {
            webview.destroy();
            // webview is nulled after destroy, which is why onResume and onPause check it for
            // null.
            webview = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            // Example: with isLook false and videoTime 12, result 2439 carries video_times 12;
            // with videoTime 8 the activity closes without setting a result.
            if (!isLook && videoTime >= minVideoSeconds) {
                Intent intent = new Intent();
                intent.putExtra("video_times", videoTime);
                setResult(2439, intent);
            }
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Exceptions from the web view are caught and printed, so they never stop the
            // lifecycle call.
            if (null != webview) webview.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (null != webview) webview.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
