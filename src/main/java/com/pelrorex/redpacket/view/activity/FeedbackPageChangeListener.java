package com.pelrorex.redpacket.view.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the selected tab (suggestion or inquiry) in the screen's "position" extra, the tab it
 * opens on, so a re-created screen comes back on the same tab.
 */
class FeedbackPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final FeedbackActivity activity;

    FeedbackPageChangeListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.getIntent().putExtra("position", position);
    }
}
