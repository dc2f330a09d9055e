/*
 * Handles a tap on a chapter row: it moves the reader to that chapter, redraws both pages if the
 * load succeeded, and closes the navigation drawer.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import com.frame.adapter.BaseQuickAdapter;

class NovelChapterClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final NovelReadActivity activity;

    NovelChapterClickListener(NovelReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter position doubles as the chapter index, so the list order must match the
        // reader's chapter order.
        com.glong.reader.TurnStatus turnStatus = activity.readerManager.toSpecifiedChapter(position, 0);
        if (turnStatus == com.glong.reader.TurnStatus.LOAD_SUCCESS)
            activity.mReaderView.invalidateBothPage();
        // The drawer closes whether or not the chapter loaded.
        activity.mDrawerLayout.closeDrawer(activity.mNavigationView);
    }
}
