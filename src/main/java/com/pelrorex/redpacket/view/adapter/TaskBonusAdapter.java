/*
 * Binds task bonus rows with the app icon, name, description and reward text, plus a listener that
 * opens that task's detail screen.
 */
package com.pelrorex.redpacket.view.adapter;

import android.content.Context;

import com.frame.adapter.BaseQuickAdapter;
import com.frame.base.BaseQuickHolder;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.TaskBonusBean;

public class TaskBonusAdapter extends BaseQuickAdapter<TaskBonusBean.DataBeanX.DataBean, BaseQuickHolder> {
    /**
     * Declaring mContext here hides the base adapter's field; convert and TaskBonusClickListener
     * both read this one, which the constructor sets.
     */
    Context mContext;
    public TaskBonusAdapter(Context context) {
        super(R.layout.item_task_bonus);
        mContext = context;
    }

    @Override
    protected void convert(BaseQuickHolder baseQuickHolder, TaskBonusBean.DataBeanX.DataBean dataBean) {
        baseQuickHolder.setImageByUrl(R.id.app_img,dataBean.PicUrl,mContext);
        baseQuickHolder.setText(R.id.app_name,dataBean.TaskName);
        baseQuickHolder.setText(R.id.task_detail,dataBean.TaskIntroduce);
        // For a TotalAmount of 2 the reward reads "+2元".
        baseQuickHolder.setText(R.id.task_money,"+"+dataBean.TotalAmount+"元");
        baseQuickHolder.setOnClickListener(R.id.layout_task,new TaskBonusClickListener(this, dataBean));
    }
}
