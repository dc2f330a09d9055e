/*
 * Callbacks a news list screen implements to receive pages of NewsEntity items, report whether
 * more exist, and toggle its loading, refreshing and empty states.
 */
package com.talrotor.apollo.page.callback2;

import com.talrotor.apollo.cms.model.NewsEntity;

import java.util.List;

public interface NewsListView {
    void setPage(int page);

    void showNews(List<NewsEntity> newsEntities, boolean hasMoreItem);

    void setLoadingMore(boolean isLoading);

    boolean isLoading();

    void setRefreshing(boolean r);

    void setShowEmpty(boolean sh);
}
