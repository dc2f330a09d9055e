/*
 * Swipe-refresh list of app tasks backed by TaskBonusAdapter. The first load, pull-to-refresh and
 * reRequest all ask the presenter for page 1, while load-more passes the page index given by the
 * base list class. A successful getAppList response hands its item list, load mode and page to
 * notifyAdapterStatus.
 */
package com.pelrorex.redpacket.view.activity;

import android.os.Bundle;

import com.frame.adapter.BaseQuickAdapter;
import com.frame.base.BaseModel;
import com.frame.base.BaseQuickHolder;
import com.frame.base.activity.BaseSwipeListActivity;
import com.frame.bean.BaseBean;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.TaskBonusBean;
import com.pelrorex.redpacket.presenter.TaskBonusPresenter;
import com.pelrorex.redpacket.view.adapter.TaskBonusAdapter;

public class TaskBonusActivity extends BaseSwipeListActivity<TaskBonusPresenter, BaseBean, TaskBonusBean.DataBeanX.DataBean> {


    @Override
    protected int getLayoutID() {
        return R.layout.activity_task_bonus;
    }

    @Override
    public BaseQuickAdapter<TaskBonusBean.DataBeanX.DataBean, BaseQuickHolder> setAdapter() {
        return new TaskBonusAdapter(this);
    }


    @Override
    public void loadMoreListRequest(int pageIndex) {
        // pageIndex is supplied by the base class. This screen does not track or change pages
        // itself.
        mPresenter.loadAppList(pageIndex);
    }

    @Override
    protected void onRefreshRequest() {
        mPresenter.loadAppList(1);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitleBar("应用任务");
        mPresenter.loadAppList(1);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected TaskBonusPresenter setPresenter() {
        return new TaskBonusPresenter(this);
    }


    /**
     * Retry after an error restarts from page 1, the same as a refresh.
     */
    @Override
    protected void reRequest() {
        mPresenter.loadAppList(1);
    }


    @Override
    public void requestSuccess(BaseBean result, BaseModel.LoadMode loadMode, Object tag, int page) {
        // Only getAppList is handled. Any other successful tag is ignored here.
        switch (tag.toString()) {
            case "getAppList":
                TaskBonusBean tasksBean = (TaskBonusBean) result;
                notifyAdapterStatus(tasksBean.data.data, loadMode, page);
                break;
        }
    }
}
