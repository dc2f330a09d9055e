/*
 * Paged list of the user's prizes. The base list activity drives paging: refresh and retry ask
 * MyPrizePresenter for page 1, and load-more asks for the next page. The presenter's
 * "getPrizeDatas" response is handed to notifyAdapterStatus with the load mode and page count,
 * which decides how the adapter is updated.
 */
package com.pelrorex.redpacket.view.activity;

import android.content.Context;
import android.os.Bundle;

import com.frame.adapter.BaseQuickAdapter;
import com.frame.base.BaseModel;
import com.frame.base.BaseQuickHolder;
import com.frame.base.activity.BaseSwipeListActivity;
import com.frame.bean.BaseBean;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.animation.JumpHelper;
import com.pelrorex.redpacket.bean.MyPrizeBean;
import com.pelrorex.redpacket.presenter.MyPrizePresenter;
import com.pelrorex.redpacket.view.adapter.MyPrizeAdapter;

public class MyPrizeActivity extends BaseSwipeListActivity<MyPrizePresenter
        , BaseBean, MyPrizeBean.DataBeanX.DataBean> {

    public static void start(Context mContext) {
        // Opens this screen through JumpHelper with no extras; the two false flags are passed
        // through as they stand.
        JumpHelper.start(mContext, MyPrizeActivity.class, null, false, false);
    }

    @Override
    public BaseQuickAdapter<MyPrizeBean.DataBeanX.DataBean, BaseQuickHolder> setAdapter() {
        // The adapter gets the activity itself as its argument.
        MyPrizeAdapter adapter = new MyPrizeAdapter(this);
        return adapter;
    }

    @Override
    public void loadMoreListRequest(int page) {
        // The page number comes from the base class's load-more handling.
        mPresenter.loadPrizeDatas(page);
    }

    @Override
    protected void onRefreshRequest() {
        mPresenter.loadPrizeDatas(1);
    }

    @Override
    protected MyPrizePresenter setPresenter() {

        return new MyPrizePresenter(this);
    }

    @Override
    protected void reRequest() {
        // A retry always starts again from page 1.
        mPresenter.loadPrizeDatas(1);
    }

    @Override
    public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int pageCount) {
        switch (tag.toString()) {
            case "getPrizeDatas":
                MyPrizeBean bean = (MyPrizeBean) data;
                // The nested list bean.data.data is passed on; responses with any other tag are
                // ignored.
                notifyAdapterStatus(bean.data.data, loadMode, pageCount);
                break;
        }

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitleBar("我的奖品");
        //请求数据
        mPresenter.loadPrizeDatas(1);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_prize;
    }
}
