/*
 * Handles refresh_news_data events. A true value asks the tab view to post a refresh for the
 * channel on screen, and ChannelRefreshConsumer instances then match that channel by name.
 */
package com.talrotor.apollo.page.news.presenter;

import app.netinfo.LogUtil;
import io.reactivex.functions.Consumer;

class RefreshNewsConsumer implements Consumer<Boolean> {

    final NewsPresenter presenter;

    RefreshNewsConsumer(NewsPresenter newsPresenter) {
        presenter = newsPresenter;
    }

    @Override
    public void accept(Boolean o) throws Exception {
        onRefreshNews(o);
    }

    public void onRefreshNews(Boolean refresh) {
        if (refresh) {
            LogUtil.logDebug("okhttp", "mRefreshNewsDataObservable");
            presenter.view.refreshCurrentChannel();
        }
    }
}
