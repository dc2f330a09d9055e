/*
 * Declares the calls a paged news list screen receives: news batches marked as refresh or append,
 * status codes, and switches for refresh and load-more.
 */
package com.talrotor.apollo.page.callback2;

import com.talrotor.apollo.cms.model.NewsEntity;

import java.util.List;

/**
 * View side of a paged news list.
 */
public interface ListView {
    void showNews(List<NewsEntity> list, boolean isRefresh);

    void onStatusChanged(int status);

    void setRefreshing(boolean refreshing);

    boolean isRefreshEnabled();

    void setRefreshEnabled(boolean enabled);

    void setLoadMoreEnabled(boolean enabled);
}
