/*
 * Hosts the news list for one channel. newInstance stores the title and channel in the arguments,
 * onCreate reads them back, and initViews builds a NewsListView over the root view. The first load
 * waits until the fragment is both created and visible, using the lazy-visibility hooks of
 * BaseFragment. Pausing, or being shown again after being hidden, clears any refresh indicator
 * still spinning, and onDestroyView releases the NewsListView.
 */
package com.talrotor.apollo.page.news.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.talrotor.apollo.cms.common.BaseFragment;
import com.talrotor.apollo.page.Layout;
import com.talrotor.apollo.page.PageViewIds;
import com.talrotor.apollo.page.news.presenter.NewsListView;

/**
 * 新闻列表页面的fragment
 */
public class NewsFragment extends BaseFragment {
    private NewsListView presenter;
    private String title;
    private String channel;
    public boolean stopped;

    public static NewsFragment newInstance(String title, String channel) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("channel", channel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced without a check, so a fragment created without
        // newInstance's arguments throws here.
        this.title = this.getArguments().getString("title");
        this.channel = this.getArguments().getString("channel");

    }

    @Override
    public int getLayoutId() {
        return Layout.fragment_news;
    }

    @Override
    public void initViews(View view) {
        this.presenter = new NewsListView(view.findViewById(PageViewIds.root), this, channel);
    }

    @Override
    public void initData() {
        super.initData();
        // Replays the visible hint for the case where visibility was reported before the views
        // existed.
        if (isVisibleToUser && isViewCreated) {
            setUserVisibleHint(true);
        }
    }

    @Override
    protected void onVisibleLazy() {
        super.onVisibleLazy();
        // Both flags must hold, so loadMore runs only once initViews has had its chance to create
        // the presenter.
        if (isViewCreated && isVisibleToUser) {
            this.presenter.loadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.presenter != null) {
            this.presenter.setRefreshing(false);
            this.presenter.setRefreshEnabled(true);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && this.presenter != null) {
            this.presenter.setRefreshing(false);
            this.presenter.setRefreshEnabled(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        this.stopped = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Guards against a view torn down before initViews created the presenter.
        if (this.presenter != null) {
            this.presenter.release();
        }
        super.onDestroyView();
    }


}
