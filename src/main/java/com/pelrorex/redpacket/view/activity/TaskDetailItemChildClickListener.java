/*
 * Handles a tap on a child view in a task detail row. It records the row position on the activity,
 * then asks the presenter to load that row's subtask by its ID.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import com.frame.adapter.BaseQuickAdapter;
import com.pelrorex.redpacket.bean.TaskDetailBean;

class TaskDetailItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final TaskDetailActivity activity;

    TaskDetailItemChildClickListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is saved before the request is sent, so code handling the result can read
        // it.
        activity.currentPosition = position;
        TaskDetailBean.DataBean.TaskDetailListBean item =
                (TaskDetailBean.DataBean.TaskDetailListBean) adapter.getItem(position);
        activity.mPresenter.loadSubTask(item.ID);
    }
}
