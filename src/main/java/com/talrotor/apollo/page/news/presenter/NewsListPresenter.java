/*
 * Drives one channel's news list. Loads start from refresh or applyLoadAction, which adjust the
 * paging state and call requestNews, whose result arrives in NewsListCallback. The callback writes
 * lastRowKey and hasMore back into this object and reads refreshing and view, so those fields are
 * package-private. The constructor also subscribes to the event bus "refresh_news" stream on the
 * main thread. unregister removes that stream from the bus.
 */
package com.talrotor.apollo.page.news.presenter;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.talrotor.apollo.page.callback2.ListPresenter;
import com.talrotor.apollo.page.callback2.ListView;
import app.ad.manager.AppConfig;
import app.ad.network.ApiClient;
import app.ad.network.callback.RxSchedulers;
import app.netinfo.EventBus;
import app.usersettings.UserSettings;

import java.util.concurrent.TimeUnit;

/**
 * 新闻列表页面的presenter
 */
public class NewsListPresenter implements ListPresenter {
    /**
     * Row key of the last item shown, sent as the paging key; requestNews empties it before every
     * refreshing request.
     */
    String lastRowKey;
    /**
     * Passed to showNews by the callback and also decides whether requestNews clears the row key
     * and adds the 700 ms delay.
     */
    boolean refreshing = false;
    boolean hasMore;
    ListView view;
    private RxFragment fragment;
    private String channel;
    private int page = 1;
    private int prevPage = 0;
    private int nextPage = 1;
    private String cursor;
    private String searchQuery = "";
    private String regionCode = "";
    private String sortOrder = "";
    private String extraParam = "";
    private io.reactivex.Observable<String> refreshEvents;


    public NewsListPresenter(ListView view, RxFragment rxFragment, String channel) {
        this.view = view;
        this.fragment = rxFragment;
        this.channel = channel;
        this.refreshEvents = EventBus.getInstance().observe("refresh_news", String.class);
        this.refreshEvents
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ChannelRefreshConsumer(this, channel, view), new NewsListErrorConsumer(this));
    }

    @Override
    public void refresh() {
        this.view.setRefreshing(true);
        applyLoadAction(1);
    }

    @Override
    public void unregister() {
        EventBus.getInstance().remove("refresh_news", this.refreshEvents);
    }

    @Override
    public void applyLoadAction(int action) {
        // Action 1 resets all paging state. Action 2 steps prevPage down from 0 to -1, -2 and so
        // on. Action 3 steps nextPage up from 1 to 2, 3 and so on. Any other value keeps the
        // current page and flags and only re-sends the request.
        if (action == 1) {
            this.page = 1;
            this.lastRowKey = "";
            this.cursor = "";
            this.prevPage = 0;
            this.nextPage = 1;
            this.refreshing = true;
            this.searchQuery = "";
            this.regionCode = "";
            this.sortOrder = "";
            this.extraParam = "";
            this.view.setLoadMoreEnabled(true);
        } else if (action == 2) {
            this.prevPage--;
            this.page = this.prevPage;
            this.refreshing = true;
            this.view.setLoadMoreEnabled(true);
        } else if (action == 3) {
            this.nextPage++;
            this.page = this.nextPage;
            this.refreshing = false;
        }
        requestNews(this.page);
    }

    private void requestNews(final int page) {
        long debounceMillis = 0;
        // Actions 1 and 2 set refreshing, so they always send an empty row key. Action 3 sends the
        // key stored by the last non-empty result.
        if (this.refreshing) {
            this.lastRowKey = "";
            debounceMillis = 700;
        }
        // 刷新时结果延迟700毫秒下发
        ApiClient.INSTANCE.getNewsInfoApi()
                .getNewsList("http://feed.example/apollo/v1/news/list", channel, String.valueOf(AppConfig.appId), UserSettings.getUgcAppKey(), page, this.lastRowKey)
                .debounce(debounceMillis, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new NewsListCallback(this));

    }


}
