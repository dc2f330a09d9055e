/*
 * Binds the steps of one task as numbered rows with an amount, a title and a completed or pending
 * badge, marks the step whose ID matches currentTaskId, and reports that step through an optional
 * callback. Set currentTaskId and the listener before data is bound, because convert reads both at
 * bind time.
 */
package com.pelrorex.redpacket.view.adapter;

import android.text.TextUtils;

import com.frame.adapter.BaseQuickAdapter;
import com.frame.adapter.BaseViewHolder;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.TaskDetailBean;

public class TaskDetailAdapter extends BaseQuickAdapter<TaskDetailBean.DataBean.TaskDetailListBean, BaseViewHolder> {

    public TaskDetailAdapter() {
        super(R.layout.item_task_detail);
    }

    private TaskDetailItemClickListener tipsListener;
    private String currentTaskId;

    public void setCurrentTaskId(String currentTaskId) {
        this.currentTaskId = currentTaskId;
    }

    public void setTipsListener(TaskDetailItemClickListener tipsListener) {
        this.tipsListener = tipsListener;
    }

    @Override
    protected void convert(BaseViewHolder baseQuickHolder, TaskDetailBean.DataBean.TaskDetailListBean taskDetailListBean) {
        // Numbers are 1-based from the adapter position, so the first row shows "1".
        baseQuickHolder.setText(R.id.task_number, (baseQuickHolder.getAdapterPosition() + 1) + "");
        baseQuickHolder.setText(R.id.task_money, "+" + taskDetailListBean.TaskAmount + "元");
        baseQuickHolder.setText(R.id.task_explain, taskDetailListBean.Title);
        baseQuickHolder.setGone(R.id.task_update, taskDetailListBean.TaskStatus == 0);
        // isEmpty covers both null and empty IDs, so when there is no current task every row's
        // now_task flag is false and no callback fires.
        if (!TextUtils.isEmpty(currentTaskId) && currentTaskId.equals(taskDetailListBean.ID)) {
            baseQuickHolder.setGone(R.id.now_task, true);
            //通知当前任务的序号
            if (tipsListener != null) {
                // This runs on every bind of the matching row, so the listener may be told more
                // than once, for example after scrolling or a refresh.
                tipsListener.onCurrentTaskReached(baseQuickHolder.getAdapterPosition() + 1, taskDetailListBean);
            }
        }
        else {
            baseQuickHolder.setGone(R.id.now_task, false);
        }
        //任务状态
        if (taskDetailListBean.TaskStatus == 1) {
            baseQuickHolder.setText(R.id.task_state, "已完成");
            baseQuickHolder.setBackgroundRes(R.id.task_state, R.drawable.shape_ce23a3a_30);
        }
        else {
            baseQuickHolder.setText(R.id.task_state, "待完成");
            baseQuickHolder.setBackgroundRes(R.id.task_state, R.drawable.shape_caeaeae_30);
        }
        baseQuickHolder.addOnClickListener(R.id.task_update);
    }

    //任务提示回调
    public interface TaskDetailItemClickListener {
        /**
         * height receives the 1-based row number computed in convert.
         */
        void onCurrentTaskReached(int height, TaskDetailBean.DataBean.TaskDetailListBean bean);
    }
}
