/*
 * Shows a tip dialog when the adapter reports a reached task. The dialog text says how much
 * completing it earns, with the position and amount highlighted in red HTML font tags.
 */
package com.pelrorex.redpacket.view.activity;

import com.frame.view.TipDialog;
import com.pelrorex.redpacket.bean.TaskDetailBean;
import com.pelrorex.redpacket.view.adapter.TaskDetailAdapter;

class TaskDetailTipClickListener implements TaskDetailAdapter.TaskDetailItemClickListener {
    final TaskDetailActivity activity;

    TaskDetailTipClickListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCurrentTaskReached(int position, TaskDetailBean.DataBean.TaskDetailListBean item) {
        // Example: position 3 with TaskAmount 1.5 gives the text "完成任务 3 可获得 1.5 元", with 3 and
        // 1.5 in red. The position is shown exactly as the adapter passes it.
        String message = "完成任务 <font color='#E23A3A'>" + position + "</font> 可获得 "
                + "<font color='#E23A3A'>" + item.TaskAmount + "</font> 元";
        // A new dialog is built for each event rather than reused.
        TipDialog tipDialog = new TipDialog(activity.mContext);
        tipDialog.setTitleText("任务提示~");
        tipDialog.setContentHtml(message);
        tipDialog.show();
    }
}
