package com.pelrorex.redpacket.view.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the selected channel tab in the screen's "position" extra, the tab it opens on, so a
 * re-created screen comes back on the channel last shown.
 */
class VideoNewsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final VideoNewsActivity activity;

    VideoNewsPageChangeListener(VideoNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.getIntent().putExtra("position", position);
    }
}
