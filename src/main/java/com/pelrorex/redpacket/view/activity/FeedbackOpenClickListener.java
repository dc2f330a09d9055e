/*
 * Plain click handler, not debounced, that opens the feedback list screen using the feedback
 * activity's mContext as the launching context.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

class FeedbackOpenClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackOpenClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View p0) {
        FeedbackListActivity.start(activity.mContext);
    }
}
