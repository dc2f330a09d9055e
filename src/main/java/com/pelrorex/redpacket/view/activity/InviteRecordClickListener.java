/*
 * Opens InvitationRecordActivity when the view this listener is attached to is clicked, using the
 * owning InviteActivity's mContext as the starting context.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

class InviteRecordClickListener implements View.OnClickListener {

    private final InviteActivity activity;

    InviteRecordClickListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InvitationRecordActivity.start(activity.mContext);
    }

}
