/*
 * Handles clicks in the invite share dialog: it closes activity.shareTypeDialog first, then shares
 * the InviteContentBean captured at construction through ShareHelper, to friends or to moments.
 */
package com.pelrorex.redpacket.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.animation.ShareHelper;
import com.pelrorex.redpacket.bean.InviteContentBean;

class InviteShareClickListener implements View.OnClickListener {
    final InviteActivity activity;
    final InviteContentBean inviteContent;

    InviteShareClickListener(InviteActivity activity, InviteContentBean inviteContent) {
        this.activity = activity;
        this.inviteContent = inviteContent;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before any branch, so every click closes the dialog, including a click on an
        // unmatched id.
        activity.shareTypeDialog.dismiss();
        if (view.getId() == R.id.layout_share_friends) {//分享好友
            // An empty ShareContent is replaced by a fixed placeholder text; the title and URL are
            // passed as they are.
            ShareHelper.share(
                    inviteContent.data.ShareTitle,
                    TextUtils.isEmpty(inviteContent.data.ShareContent) ? "描述" : inviteContent.data.ShareContent,
                    inviteContent.data.ShareUrl,
                    ShareHelper.TYPE_FRIENDS,
                    "");

        } else if (view.getId() == R.id.layout_share_online) {
            // Same arguments as the friends branch, except for the TYPE_MOMENTS target.
            ShareHelper.share(
                    inviteContent.data.ShareTitle,
                    TextUtils.isEmpty(inviteContent.data.ShareContent) ? "描述" : inviteContent.data.ShareContent,
                    inviteContent.data.ShareUrl,
                    ShareHelper.TYPE_MOMENTS,
                    "");

        } else {
            view.getId();
        }
    }
}
