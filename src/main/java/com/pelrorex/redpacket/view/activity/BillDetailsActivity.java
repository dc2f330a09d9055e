/*
 * Shows the bill-details list in a swipe-refresh activity. Loading goes through
 * BillDetailsPresenter.loadBillDetails(-1, page). The first load, the refresh and the retry all
 * ask for page 1, and load-more asks for the page the base class gives. Responses come back
 * tagged, and only the "getBillDetails" tag feeds rows to the adapter.
 */
package com.pelrorex.redpacket.view.activity;

import android.os.Bundle;

import com.frame.adapter.BaseQuickAdapter;
import com.frame.base.BaseModel;
import com.frame.base.BaseQuickHolder;
import com.frame.base.activity.BaseSwipeListActivity;
import com.frame.bean.BaseBean;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.presenter.BillDetailsPresenter;
import com.pelrorex.redpacket.bean.BillDetailsBean;
import com.pelrorex.redpacket.view.adapter.BillDetailsAdapter;

/**
 * 账单明细
 */

public class BillDetailsActivity extends BaseSwipeListActivity<BillDetailsPresenter, BaseBean, BillDetailsBean.DataBeanX.DataBean> {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bill_details;
    }

    @Override
    public BaseQuickAdapter<BillDetailsBean.DataBeanX.DataBean, BaseQuickHolder> setAdapter() {
        return new BillDetailsAdapter(this);
    }

    @Override
    protected BillDetailsPresenter setPresenter() {
        return new BillDetailsPresenter(this);
    }

    @Override
    protected void reRequest() {
        mPresenter.loadBillDetails(-1, 1);
    }

    @Override
    public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int pageCount) {

        // Tags are compared as strings, and any other tag is ignored; the response's nested
        // data.data list, along with loadMode and pageCount, lets the base class decide whether to
        // replace or append rows.
        switch (tag.toString()) {
            case "getBillDetails":
                BillDetailsBean detailsBean = (BillDetailsBean) data;

                notifyAdapterStatus(detailsBean.data.data, loadMode, pageCount);
                break;
        }


    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitleBar("账单明细");

        mPresenter.loadBillDetails(-1, 1);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onRefreshRequest() {
        mPresenter.loadBillDetails(-1, 1);
    }

    @Override
    public void loadMoreListRequest(int page) {
        // The page number comes from the base list class; the -1 argument stays the same as in
        // every other call here.
        mPresenter.loadBillDetails(-1, page);
    }
}
