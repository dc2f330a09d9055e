/*
 * Binds red-packet record rows, showing each user's avatar and a line naming the user and the
 * amount they got from shaking.
 */
package com.pelrorex.redpacket.view.adapter;

import android.text.TextUtils;

import com.frame.adapter.BaseQuickAdapter;
import com.frame.base.BaseQuickHolder;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.RedPacketRecordsBean;

public class ShakeActivityAdapter extends BaseQuickAdapter<RedPacketRecordsBean.DataBean.TaskRecordListBean, BaseQuickHolder> {

    public ShakeActivityAdapter() {
        super(R.layout.item_shake);
    }

    @Override
    protected void convert(BaseQuickHolder baseQuickHolder, RedPacketRecordsBean.DataBean.TaskRecordListBean dataBean) {
        // A null or empty HeadUrl falls back to a local image; setting an image in both branches
        // keeps a recycled row from showing the previous user's avatar.
        if (TextUtils.isEmpty(dataBean.HeadUrl)) {
            baseQuickHolder.setImageResource(R.id.head, R.mipmap.tx_gray);
        }else {
            baseQuickHolder.setImageByUrl(R.id.head,dataBean.HeadUrl,mContext);
        }
        baseQuickHolder.setText(R.id.tvcontent, dataBean.NickName+"摇到了一个"+ dataBean.TaskAmount+"元");
    }
}
