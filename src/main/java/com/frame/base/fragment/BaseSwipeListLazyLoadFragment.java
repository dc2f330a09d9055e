package com.frame.base.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.frame.R;
import com.frame.adapter.BaseQuickAdapter;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.frame.base.BaseQuickHolder;
import com.frame.base.ListPager;
import com.frame.bean.BaseBean;

import java.util.List;

/**
 * A pull-to-refresh list fragment (frame_refreshLayout / frame_recycleView in its layout) that
 * loads only when first shown: lazyLoad runs once, when the fragment's view exists and the user
 * sees it (a ViewPager page becoming current). The list works as in BaseSwipeListActivity.
 */
public abstract class BaseSwipeListLazyLoadFragment<P extends BasePresenter, B extends BaseBean, T> extends BaseRequestFragment<P, B>
        implements ListPager.PageRequest {

    public SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter<T, BaseQuickHolder> mBaseAdapter;
    private ListPager<T> pager;
    private boolean viewCreated;
    private boolean lazyLoaded;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mSwipeRefreshLayout = view.findViewById(R.id.frame_refreshLayout);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeResources(R.color.frame_title_bar);
            mSwipeRefreshLayout.setOnRefreshListener(this::onRefreshRequest);
        }
        mRecyclerView = view.findViewById(R.id.frame_recycleView);
        mBaseAdapter = setAdapter();
        pager = new ListPager<>(mRecyclerView, mBaseAdapter, this);
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        if (viewCreated && !lazyLoaded && getUserVisibleHint()) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    /** The fragment's first request, made when it is first shown. */
    protected abstract void lazyLoad();

    public abstract BaseQuickAdapter<T, BaseQuickHolder> setAdapter();

    /** Asks for page page of the list (2 and up; the first page is the fragment's own request). */
    @Override
    public abstract void loadMoreListRequest(int page);

    /** A pull on the list: send the first page again. */
    protected abstract void onRefreshRequest();

    /**
     * Shows a list answer: FIRST replaces the rows, LOAD_MODE appends them; an empty further page
     * ends the list. The list may be the adapter's own, already filled by the fragment.
     */
    public void notifyAdapterStatus(List<T> data, BaseModel.LoadMode loadMode, int page) {
        stopRefreshing();
        pager.notifyAdapterStatus(data, loadMode);
    }

    private void stopRefreshing() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        stopRefreshing();
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        stopRefreshing();
    }

    @Override
    public void showNetErrorView() {
        super.showNetErrorView();
        stopRefreshing();
    }

    @Override
    public void showServerErrorView(String msg) {
        super.showServerErrorView(msg);
        stopRefreshing();
    }

    @Override
    public void requestFail(B data, Object tag) {
        super.requestFail(data, tag);
        stopRefreshing();
        pager.requestEnded();
    }

    @Override
    public void requestError(Throwable throwable, Object tag) {
        super.requestError(throwable, tag);
        stopRefreshing();
        pager.requestEnded();
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        super.onDestroyView();
    }
}
