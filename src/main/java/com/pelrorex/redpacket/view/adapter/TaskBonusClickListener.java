/*
 * Opens the detail screen for the task bound to this row, passing its TaskID and the context the
 * adapter was constructed with.
 */
package com.pelrorex.redpacket.view.adapter;

import android.view.View;

import com.pelrorex.redpacket.bean.TaskBonusBean;
import com.pelrorex.redpacket.view.activity.TaskDetailActivity;

class TaskBonusClickListener implements View.OnClickListener {
    final TaskBonusAdapter adapter;
    final TaskBonusBean.DataBeanX.DataBean taskBean;

    TaskBonusClickListener(TaskBonusAdapter taskItemAdapter, TaskBonusBean.DataBeanX.DataBean dataBean) {
        this.adapter = taskItemAdapter;
        this.taskBean = dataBean;
    }

    @Override
    public void onClick(View view) {
        TaskDetailActivity.start(adapter.mContext, taskBean.TaskID);
    }
}
