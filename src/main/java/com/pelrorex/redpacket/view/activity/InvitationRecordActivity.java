/*
 * Shows the user's invitation records as a paged list with swipe refresh, using
 * InvitationRecordAdapter. The first load, refresh and retry all call loadInvitationRecords(1),
 * and load-more calls it with the page index the base class supplies. Each response's inner data
 * list goes to notifyAdapterStatus, which decides from loadMode and pageCount whether to replace
 * or append rows and whether more pages remain.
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
import com.pelrorex.redpacket.bean.InvitationRecordBean;
import com.pelrorex.redpacket.presenter.InvitationRecordPresenter;
import com.pelrorex.redpacket.view.adapter.InvitationRecordAdapter;

/**
 * 邀请记录
 */
public class InvitationRecordActivity extends BaseSwipeListActivity<InvitationRecordPresenter, BaseBean, InvitationRecordBean.DataBeanX.DataBean> {
  @Override
  public BaseQuickAdapter<InvitationRecordBean.DataBeanX.DataBean, BaseQuickHolder> setAdapter() {
    return new InvitationRecordAdapter();
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, InvitationRecordActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void loadMoreListRequest(int pageindex) {
    mPresenter.loadInvitationRecords(pageindex);
  }

  @Override
  protected void onRefreshRequest() {
    mPresenter.loadInvitationRecords(1);
  }

  @Override
  protected InvitationRecordPresenter setPresenter() {
    return new InvitationRecordPresenter(this);
  }

  @Override
  protected void reRequest() {
    mPresenter.loadInvitationRecords(1);
  }

  @Override
  public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int pageCount) {
    // Only invitation-record requests are made here, so the response is cast without checking the
    // tag.
    InvitationRecordBean recordBean = (InvitationRecordBean) data;
    notifyAdapterStatus(recordBean.data.data, loadMode, pageCount);
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    initTitleBar("邀请记录");
    // The first page loads during init, so the list fills without waiting for a pull.
    mPresenter.loadInvitationRecords(1);
  }

  @Override
  protected void initData() {

  }

  @Override
  protected int getLayoutID() {
    return R.layout.activity_invitation_record;
  }
}
