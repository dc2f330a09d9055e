/*
 * Runs the read reward flow for one article. loadDetail fetches reward settings into package
 * fields, startCountdown runs a reading-progress timer, and loadCoins requests the coins.
 * DetailCallback, CountdownObserver and CoinCallback write readState, adUrl, countdownDisposable
 * and countdownFinished directly. Those fields decide whether a new countdown may start and which
 * read state the view shows. release disposes a running countdown.
 */
package com.talrotor.apollo.page.news.presenter;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import app.ad.network.ApiClient;
import app.ad.network.callback.RxSchedulers;
import app.netinfo.DisplayUtils;
import app.usersettings.UserSettings;
import com.talrotor.apollo.page.callback2.NewsDetailPresenter;
import com.talrotor.apollo.page.callback2.NewsDetailView;

import java.util.concurrent.TimeUnit;

public class ReadRewardPresenter implements NewsDetailPresenter {

    private Context context;
    NewsDetailView view;

    private String channel;
    private String newsId;
    private String articleUrl;
    private String source;

    int readState, openType, sessionId, type, delay;
    long readSeconds;
    String adUrl, slotId;

    Disposable countdownDisposable;
    /**
     * Starts true so the first startCountdown can run. CountdownObserver clears it while ticking.
     */
    boolean countdownFinished = true;

    public ReadRewardPresenter(Context context, NewsDetailView newsDetailView, String channel,
                               String newsId, String articleUrl, String source) {
        this.context = context;
        this.view = newsDetailView;
        this.channel = channel;
        this.newsId = newsId;
        this.articleUrl = articleUrl;
        this.source = source;
    }

    @Override
    public void requestDetail(String channel) {
        loadDetail(channel);
    }

    @Override
    public void release() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    public void loadDetail(String nid) {
        // The article id is encoded before sending, and debounce drops any value followed within
        // 1000 ms by another.
        ApiClient.INSTANCE.getNewsInfoApi().getNewsDetail(DisplayUtils.encode(nid), "4", UserSettings.getUgcAppKey())
                .debounce(1000, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.applySchedulersWithContext(context)).subscribe(new DetailCallback(this));
    }

    @Override
    public void startCountdown(int curProgress) {
        //check if countdown finished
        if (!countdownFinished || readState == 1) {
            return;
        }

        // Each run has 25 ticks, so one run advances progress by at most 24 beyond curProgress.
        Observable<Long> l = createCountdown(25);

        l.subscribe(new CountdownObserver(this, curProgress));
    }

    public Observable<Long> createCountdown(int total) {
        if (total < 0) total = 0;

        // Each tick lasts readSeconds * 1000 / 4 / 25 ms. For example, 20 seconds gives 20000 / 4
        // / 25 = 200 ms, so 25 ticks cover a quarter of the reading time.
        long period = readSeconds * 1000 / 4 / 25;
        return Observable
                .interval(0, period, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .take(total);
    }

    /**
     * 请求金币
     */
    @Override
    public void loadCoins(String nid) {
        // An empty id skips the request.
        if (TextUtils.isEmpty(nid)) {
            return;
        }
        ApiClient.INSTANCE.getNewsInfoApi().getReadCoins(DisplayUtils.encode(nid), 200L, 0, UserSettings.getUgcAppKey())
                .compose(RxSchedulers.applySchedulersWithContext(context))
                .subscribe(new CoinCallback(this));
    }
}
