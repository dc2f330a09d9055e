package com.frame.base.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.frame.R;
import com.frame.adapter.BaseQuickAdapter;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.frame.base.BaseQuickHolder;
import com.frame.base.ListPager;
import com.frame.bean.BaseBean;

import java.util.List;

/**
 * A pull-to-refresh screen around one list (the layout's frame_recycleView) of T: the adapter
 * comes from setAdapter, the pages from loadMoreListRequest (page 2, 3, ... as the list is
 * scrolled to its end), and the screen hands each list answer to notifyAdapterStatus.
 */
public abstract class BaseSwipeListActivity<P extends BasePresenter, B extends BaseBean, T> extends BaseSwipeActivity<P, B>
        implements ListPager.PageRequest {

    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter<T, BaseQuickHolder> mBaseAdapter;
    private ListPager<T> pager;

    @Override
    protected void onViewsBound(Bundle savedInstanceState) {
        super.onViewsBound(savedInstanceState);
        mRecyclerView = findViewById(R.id.frame_recycleView);
        mBaseAdapter = setAdapter();
        pager = new ListPager<>(mRecyclerView, mBaseAdapter, this);
    }

    public abstract BaseQuickAdapter<T, BaseQuickHolder> setAdapter();

    /** Asks for page page of the list (2 and up; the first page is the screen's own request). */
    @Override
    public abstract void loadMoreListRequest(int page);

    /**
     * Shows a list answer: FIRST replaces the rows, LOAD_MODE appends them; an empty further page
     * ends the list. page is the answer's page (see BaseRequestView.requestSuccess).
     */
    public void notifyAdapterStatus(List<T> data, BaseModel.LoadMode loadMode, int page) {
        stopRefreshing();
        pager.notifyAdapterStatus(data, loadMode);
    }

    @Override
    public void requestFail(B data, Object tag) {
        super.requestFail(data, tag);
        pager.requestEnded();
    }

    @Override
    public void requestError(Throwable throwable, Object tag) {
        super.requestError(throwable, tag);
        pager.requestEnded();
    }
}
