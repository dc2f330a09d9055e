/*
 * Binds each invited user's avatar, nickname, time since joining and bonus into a row.
 */
package com.pelrorex.redpacket.view.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.frame.adapter.BaseQuickAdapter;
import com.frame.base.BaseQuickHolder;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.InvitationRecordBean;

public class InvitationRecordAdapter extends BaseQuickAdapter<InvitationRecordBean.DataBeanX.DataBean, BaseQuickHolder> {
    public InvitationRecordAdapter() {
        super(R.layout.item_invitation_record);
    }

    @Override
    protected void convert(BaseQuickHolder helper, InvitationRecordBean.DataBeanX.DataBean item) {
        helper.setImageByUrl(R.id.invitation_img, item.HeadUrl, mContext);
        helper.setText(R.id.invitation_name, item.NickName);
        // CreateDate is in seconds; multiplying by 1000L gives the milliseconds needed for a
        // relative time span.
        helper.setText(R.id.invitation_time, TimeUtils.getFriendlyTimeSpanByNow(item.CreateDate * 1000L));
        // The plus sign is always prepended, so a Bonus of 5 shows as "+5元".
        helper.setText(R.id.invitation_money, "+" + item.Bonus + "元");
    }
}
