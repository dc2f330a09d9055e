/*
 * Shows each feedback entry with its text and time. Whether a reply exists decides the reply
 * section and the status label.
 */
package com.pelrorex.redpacket.view.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.frame.adapter.BaseQuickAdapter;
import com.frame.base.BaseQuickHolder;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.FeedbackListBean;

public class FeedbackListAdapter extends BaseQuickAdapter<FeedbackListBean.DataBeanX.DataBean, BaseQuickHolder> {
    public FeedbackListAdapter() {
        super(R.layout.item_feedback_list);
    }

    @Override
    protected void convert(BaseQuickHolder helper, FeedbackListBean.DataBeanX.DataBean item) {
        // Null or empty content shows the placeholder text instead.
        helper.setText(R.id.problem, TextUtils.isEmpty(item.FBContent) ? "暂无" : item.FBContent);
        helper.setText(R.id.problem_time, item.AddTime);
        // setGone takes a visibility flag, so false hides the view. With no reply, the reply views
        // are hidden and the status shows "in progress" in red. With a reply, they are shown and
        // the status shows "processed" in green.
        if (TextUtils.isEmpty(item.ReplyContent)) {
            helper.setGone(R.id.reply_time, false);
            helper.setGone(R.id.layout_reply, false);

            helper.setTextColor(R.id.progress, Color.parseColor("#E23A3A"));
            helper.setText(R.id.progress, "处理中");
        } else {
            helper.setGone(R.id.layout_reply, true);
            helper.setGone(R.id.reply_time, true);
            helper.setText(R.id.reply, item.ReplyContent);
            helper.setText(R.id.reply_time, item.ReplyTime);

            helper.setTextColor(R.id.progress, Color.parseColor("#19D100"));
            helper.setText(R.id.progress, "已处理");
        }
    }
}
