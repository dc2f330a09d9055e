/*
 * Book-city channel grid. NovelChannelPresenter loads the channels on first show, on refresh and
 * on retry. Every successful response replaces the adapter's data in a two-column vertical grid.
 */
package com.pelrorex.redpacket.view.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.frame.base.BaseModel;
import com.frame.base.activity.BaseSwipeActivity;
import com.frame.bean.BaseBean;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.NovelChannelBean;
import com.pelrorex.redpacket.presenter.NovelChannelPresenter;
import com.pelrorex.redpacket.view.adapter.NovelChannelAdapter;

/**
 * 频道
 */
public class NovelChannelActivity extends BaseSwipeActivity<NovelChannelPresenter, BaseBean> {


    private NovelChannelAdapter channelAdapter;
    @BindView(R.id.frame_recycleView)
    RecyclerView recyclerView;


    @Override
    protected void onRefreshRequest() {
        mPresenter.loadNovelChannels();

    }

    @Override
    protected NovelChannelPresenter setPresenter() {

        return new NovelChannelPresenter(this);
    }

    @Override
    protected void reRequest() {
        mPresenter.loadNovelChannels();

    }

    @Override
    public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int pageCount) {
        // Every response is cast to NovelChannelBean without checking the tag, so this presenter
        // must only report channel data here.
        NovelChannelBean bean = (NovelChannelBean) data;
        // setNewData replaces the whole list rather than appending to it.
        channelAdapter.setNewData(bean.data);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitleBar("书城");
        // Two columns, vertical scrolling, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        channelAdapter = new NovelChannelAdapter();
        // The adapter is set in init, before initData starts the first load, so requestSuccess
        // always finds it.
        recyclerView.setAdapter(channelAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.loadNovelChannels();
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_novel;
    }


}
