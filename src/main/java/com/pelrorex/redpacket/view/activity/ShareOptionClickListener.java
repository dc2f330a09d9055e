/*
 * Handles taps in the sign-in screen's share dialog. Every tap closes the dialog first. The
 * captured invite content is then shared to one of two targets, depending on which option was
 * tapped. Any other id, such as cancel, only closes the dialog.
 */
package com.pelrorex.redpacket.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.animation.ShareHelper;
import com.pelrorex.redpacket.bean.InviteContentBean;

class ShareOptionClickListener implements View.OnClickListener {
    final SignInActivity signInActivity;
    final InviteContentBean inviteContent;

    ShareOptionClickListener(SignInActivity signInActivity, InviteContentBean inviteContent) {
        this.signInActivity = signInActivity;
        this.inviteContent = inviteContent;
    }

    @Override
    public void onClick(View v) {
        // shareTypeDialog must already exist on the activity, because it is used here without a
        // null check.
        signInActivity.shareTypeDialog.dismiss();
        if (v.getId() == R.id.layout_share_friends) {
            // inviteContent.data must be non-null. Empty share text falls back to a placeholder.
            // The fourth argument is TYPE_FRIENDS for friends and TYPE_MOMENTS for the online option.
            ShareHelper.share(inviteContent.data.ShareTitle, !TextUtils.isEmpty(inviteContent.data.ShareContent) ? inviteContent.data.ShareContent : "描述", inviteContent.data.ShareUrl, ShareHelper.TYPE_FRIENDS, "");
        } else if (v.getId() == R.id.layout_share_online) {
            // Identical to the friends branch except for the share type, including the same
            // placeholder and the same empty last argument.
            ShareHelper.share(inviteContent.data.ShareTitle, !TextUtils.isEmpty(inviteContent.data.ShareContent) ? inviteContent.data.ShareContent : "描述", inviteContent.data.ShareUrl, ShareHelper.TYPE_MOMENTS, "");
        }
    }
}
