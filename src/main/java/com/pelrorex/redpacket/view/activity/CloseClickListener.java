/*
 * Finishes the NovelReadActivity it was built with when the attached view is clicked.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final NovelReadActivity activity;

    CloseClickListener(NovelReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
