/*
 * Lists the people who clicked a shared invitation, showing each avatar, a red-packet icon, and
 * either the amount or a waiting label.
 */
package com.pelrorex.redpacket.view.adapter;

import android.text.TextUtils;

import com.frame.adapter.BaseQuickAdapter;
import com.frame.base.BaseQuickHolder;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.SignInInfoBean;

public class InvitationFriendsAdapter extends BaseQuickAdapter<SignInInfoBean.DataBean.ShareClickListBean, BaseQuickHolder> {

    public InvitationFriendsAdapter() {
        super(R.layout.item_invitation_friends);
    }

    @Override
    protected void convert(BaseQuickHolder helper, SignInInfoBean.DataBean.ShareClickListBean item) {
        // Only the first row hides the divider line; setGone(id, true) keeps it visible on every
        // later row.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.line, false);
        } else {
            helper.setGone(R.id.line, true);
        }
        // An empty or null avatar URL falls back to the local gray image.
        if (TextUtils.isEmpty(item.ClickHeadUrl)) {
            helper.setImageResource(R.id.user_img, R.mipmap.tx_gray);
        } else {
            helper.setImageByUrl(R.id.user_img, item.ClickHeadUrl, mContext);
        }
        // An HbAmount of 0 selects the first icon and the pending text. An amount of 2 selects the
        // other icon and shows "2元".
        helper.setImageResource(R.id.is_open, item.HbAmount == 0 ? R.mipmap.sign_1 : R.mipmap.sign_3);
        helper.setText(R.id.money, item.HbAmount == 0 ? "红包待领" : item.HbAmount + "元");
    }
}
