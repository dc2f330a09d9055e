/*
 * Shows the user's past feedback as a paged list with swipe refresh, using FeedbackListAdapter.
 * All loads go through the presenter's loadFeedbackList: init, pull-to-refresh and reRequest ask
 * for page 1, and load-more asks for the page the base class supplies. Each response is handed to
 * notifyAdapterStatus along with its load mode and page count.
 */
package com.pelrorex.redpacket.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.frame.adapter.BaseQuickAdapter;
import com.frame.base.BaseModel;
import com.frame.base.BaseQuickHolder;
import com.frame.base.activity.BaseSwipeListActivity;
import com.frame.bean.BaseBean;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.FeedbackListBean;
import com.pelrorex.redpacket.presenter.FeedbackListPresenter;
import com.pelrorex.redpacket.view.adapter.FeedbackListAdapter;

public class FeedbackListActivity extends BaseSwipeListActivity<FeedbackListPresenter, BaseBean, FeedbackListBean.DataBeanX.DataBean> {
  @Override
  public BaseQuickAdapter<FeedbackListBean.DataBeanX.DataBean, BaseQuickHolder> setAdapter() {
    return new FeedbackListAdapter();
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, FeedbackListActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void loadMoreListRequest(int pageindex) {
    mPresenter.loadFeedbackList(pageindex);
  }

  @Override
  protected void onRefreshRequest() {
    mPresenter.loadFeedbackList(1);
  }

  @Override
  protected FeedbackListPresenter setPresenter() {
    return new FeedbackListPresenter(this);
  }

  @Override
  protected void reRequest() {
    mPresenter.loadFeedbackList(1);
  }

  @Override
  public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int pageCount) {
    // Every request here is a feedback-list load, so the tag is not checked before the cast.
    FeedbackListBean bean = (FeedbackListBean) data;
    // The inner data.data list holds the rows; loadMode tells the base class whether to replace
    // the rows or append them, and pageCount tells it when to stop loading more.
    notifyAdapterStatus(bean.data.data, loadMode, pageCount);
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    initTitleBar("反馈记录");
    mPresenter.loadFeedbackList(1);
  }

  @Override
  protected void initData() {

  }

  @Override
  protected int getLayoutID() {
    return R.layout.activity_feedback_list;
  }
}
