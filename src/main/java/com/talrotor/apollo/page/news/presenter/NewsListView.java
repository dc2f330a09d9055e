/*
 * Binds one news channel's list screen: a swipe-refresh layout, a RecyclerView backed by
 * NewsAdapter, and an update-tip text. It creates its own NewsListPresenter and forwards user
 * actions to it as numbered load actions: 2 for pull-to-refresh, and 3 for loading more after
 * scrolling or deleting. The presenter calls back through showNews, setRefreshing and the refresh
 * and load-more toggles. release drops the adapter and presenter, after which showNews and
 * showUpdateTips return early.
 */
package com.talrotor.apollo.page.news.presenter;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.talrotor.apollo.cms.model.NewsEntity;
import com.talrotor.apollo.cms.widget.TipTextView;
import com.talrotor.apollo.cms.widget.decoration.ListDividerDecoration;
import com.talrotor.apollo.page.AppColors;
import com.talrotor.apollo.page.PageDimens;
import com.talrotor.apollo.page.PageViewIds;
import com.talrotor.apollo.page.appwall.service.AppInstallUtils;
import com.talrotor.apollo.page.callback2.ListPresenter;
import com.talrotor.apollo.page.callback2.ListView;
import com.talrotor.apollo.page.news.adapter.NewsAdapter;
import app.ad.sdk.manager.AppContext;
import app.listener.OnItemClickListener;
import app.netinfo.DisplayUtils;
import app.usersettings.UserSettings;

import java.util.List;

public class NewsListView implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, ListView {

    private Activity activity;
    ListPresenter presenter;
    NewsAdapter newsAdapter;

    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;
    TipTextView updateTipView;
    RelativeLayout contentLayout;

    public NewsListView(View v, RxFragment rxFragment, String channelName) {
        activity = rxFragment.getActivity();
        // The presenter is built before bindViews runs, so any callback it made during
        // construction would find the view fields still null.
        presenter = new NewsListPresenter(this, rxFragment, channelName);
        bindViews(v);
        // The adapter must exist before setupRecyclerView attaches it to the list.
        setupAdapter();
        setupRecyclerView();
    }

    private void bindViews(View v) {
        swipeRefresh = (SwipeRefreshLayout) v.findViewById(PageViewIds.id_fragment_news_refresh);
        recyclerView = (RecyclerView) v.findViewById(PageViewIds.id_fragment_news_list);
        updateTipView = (TipTextView) v.findViewById(PageViewIds.id_fragment_news_update_tips);
        contentLayout = (RelativeLayout) v.findViewById(PageViewIds.id_fragment_news_content_layout);
    }

    private void setupAdapter() {
        newsAdapter = new NewsAdapter(activity, this);
    }

    private void setupRecyclerView() {
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(newsAdapter);
        ListDividerDecoration dividerBuilder = new ListDividerDecoration(activity);
        dividerBuilder.setDividerHeight(PageDimens.sp_12);
        dividerBuilder.setDividerColor(AppColors.color_ebebeb);
        recyclerView.addItemDecoration(dividerBuilder.build());
        swipeRefresh.setColorSchemeResources(UserSettings.getAppThemeColor(activity));
        // The scroll listener reads newsAdapter and presenter from this object on every scroll.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
    }

    public void loadMore() {
        presenter.refresh();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefresh.setRefreshing(refreshing);
    }

    public void release() {
        // With newsAdapter null, later calls to showNews and showUpdateTips do nothing. The
        // presenter is unregistered and cleared, so a second release skips it.
        this.newsAdapter = null;
        if (presenter != null) {
            presenter.unregister();
            presenter = null;
        }
    }

    @Override
    public void showNews(List<NewsEntity> list, boolean isRefresh) {
        if (newsAdapter == null) {
            return;
        }
        // A refresh replaces all items. A page of fewer than 6 items, for example 5, turns load
        // more off.
        if (isRefresh) {
            newsAdapter.clearItems();
            if (list.size() < 6) {
                newsAdapter.setHasMore(false);
            }
        } else {
            // For an appended page, the last type-1008 item already in the list is found and
            // removed first.
            NewsEntity foot = null;
            for (Object item : newsAdapter.getItems()) {
                NewsEntity entity = (NewsEntity) item;
                if (entity.getType() == 1008) {
                    foot = entity;
                }
            }
            if (foot != null) {
                int footIndex = newsAdapter.getItems().indexOf(foot);
                newsAdapter.getItems().remove(foot);
                newsAdapter.notifyItemRemoved(footIndex);
            }
            // An empty page turns load more off and shows a toast. Otherwise a new type-1008 item
            // goes at the head of the new page, so it sits between the old items and the new ones.
            if (list.size() == 0) {
                newsAdapter.setHasMore(false);
                DisplayUtils.showToast(activity, "没有更多数据了");
            } else {
                NewsEntity footEntity = new NewsEntity();
                footEntity.setType(1008);
                list.add(0, footEntity);
            }
        }

        // start is taken before addItems, so it is the index where the new page begins.
        int start = newsAdapter.getItems().size();
        newsAdapter.addItems(list);
        // After a refresh, the tip reports the new count and the list jumps to the top. An
        // appended page instead notifies a range beginning at start.
        if (isRefresh) {
            showUpdateTips(0, isRefresh, list.size());
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        } else {
            newsAdapter.notifyItemRangeChanged(start, newsAdapter.getItems().size());
        }
    }

    public void showUpdateTips(int status, boolean currentUserVisible, int count) {
        if (newsAdapter == null) {
            return;
        }
        // The tip text is set only when count is above 0, but the adapter is redrawn whenever
        // currentUserVisible is true. status is never read.
        if (currentUserVisible) {
            if (count > 0) {
                updateTipView.setTextColor(activity.getResources().getColor(UserSettings.getAppThemeColor(activity)));
                updateTipView.setText("【" + AppInstallUtils.getAppLabel(activity) + "】已为您更新" + count + "条资讯");
                updateTipView.setVisibility(View.VISIBLE);
            }
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStatusChanged(int status) {
    }

    @Override
    public void onRefresh() {
        // Swipe refresh is disabled while load action 2 runs. ChannelRefreshConsumer checks
        // isRefreshEnabled, so channel refresh events are ignored until setRefreshEnabled(true).
        swipeRefresh.setEnabled(false);
        onStatusChanged(3);
        presenter.applyLoadAction(2);
    }

    @Override
    public boolean isRefreshEnabled() {
        return swipeRefresh.isEnabled();
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        swipeRefresh.setEnabled(enabled);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        handleItemClick(view, position, (NewsEntity) item);
    }

    public void handleItemClick(View v, int position, NewsEntity token) {
        // A tap on a row's delete control removes that row, unless 2 or fewer items remain.
        if (v.getId() == PageViewIds.id_layout_news_del) {
            if (newsAdapter.getItems().size() <= 2) {
                DisplayUtils.showToast(AppContext.get(), "在删就没有啦");
                return;
            }
            if (position >= 0 && position < newsAdapter.getItems().size()) {
                newsAdapter.getItems().remove(position);
                newsAdapter.notifyItemRemoved(position);
                // Rows after the removed one are rebound. For example, removing position 3 of 10
                // leaves 9 items and rebinds 6 rows, positions 3 to 8.
                if (position != newsAdapter.getItems().size()) {//删除的不是最后一项
                    newsAdapter.notifyItemRangeChanged(position, (newsAdapter.getItems().size() - position));
                }
                // Once 7 or fewer items remain, load action 3 fetches more.
                if (newsAdapter.getItems().size() <= 7) {
                    presenter.applyLoadAction(3);
                }
            }
        } else if (v.getId() == PageViewIds.id_item_video_img) {

        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        this.newsAdapter.setHasMore(enabled);
    }
}
