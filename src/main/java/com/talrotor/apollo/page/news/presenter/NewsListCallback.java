/*
 * Handles the result of a news list request for NewsListPresenter, reading and writing the
 * presenter's package-private fields directly. A non-empty result posts an "update_packet_count"
 * event, shows a copy of the items using the presenter's refreshing flag, records the last item's
 * row key for the next request and sets hasMore. Empty results branch on refreshing. Success and
 * failure both end by stopping the refresh indicator and re-enabling pull-to-refresh.
 */
package com.talrotor.apollo.page.news.presenter;

import com.talrotor.apollo.cms.model.NewsEntity;
import app.ad.network.callback.ApiCallback;
import app.netinfo.EventBus;

import java.util.ArrayList;
import java.util.List;

class NewsListCallback extends ApiCallback<List<NewsEntity>> {
    final NewsListPresenter presenter;

    NewsListCallback(NewsListPresenter newsListPresenter) {
        this.presenter = newsListPresenter;
    }

    @Override
    public void onSuccess(List<NewsEntity> newsEntities) {
        // Null and empty lists take the same path: during a refresh the view gets status 4, as on
        // failure; otherwise it gets status 3 and an empty list.
        if (newsEntities != null && newsEntities.size() > 0) {
            EventBus.getInstance().post("update_packet_count", true);
            List<NewsEntity> list = new ArrayList<>();
            for (NewsEntity entity : newsEntities) {
                list.add(entity);
            }
            this.presenter.view.onStatusChanged(3);
            this.presenter.view.showNews(list, this.presenter.refreshing);
            if (list.size() > 0) {
                // This key is sent with the next load-more request; requestNews clears it again
                // for any refreshing request.
                this.presenter.lastRowKey = list.get(list.size() - 1).getRowKey();
            }
            this.presenter.hasMore = true;
        } else if (this.presenter.refreshing) {
            this.presenter.view.onStatusChanged(4);
        } else {
            this.presenter.view.onStatusChanged(3);
            this.presenter.view.showNews(new ArrayList<>(), this.presenter.refreshing);
        }
        this.presenter.view.setRefreshing(false);
        this.presenter.view.setRefreshEnabled(true);
    }

    @Override
    public void onFailure(Throwable throwable, String code, String message) {
        this.presenter.view.onStatusChanged(4);
        this.presenter.view.setRefreshEnabled(true);
        this.presenter.view.setRefreshing(false);
    }
}
