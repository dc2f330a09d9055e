/*
 * Forwards page turns from a reader view to the owning NovelReadActivity's readerManager and
 * returns its TurnStatus unchanged. A short toast is shown when there is no previous or next
 * chapter to move to.
 */
package com.pelrorex.redpacket.view.activity;

import com.glong.reader.TurnStatus;

import com.frame.common.ToastUtils;
import com.glong.reader.widget.PageChangedCallback;

class NovelReadPageCallback implements PageChangedCallback {

    private final NovelReadActivity activity;

    NovelReadPageCallback(NovelReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public TurnStatus toPrevPage() {
        // Only NO_PREV_CHAPTER triggers the toast; every other status passes through silently.
        TurnStatus turnStatus = activity.readerManager.toPrevPage();
        if (turnStatus == TurnStatus.NO_PREV_CHAPTER) {
            ToastUtils.showShortToast("没有上一页啦");
        }
        return turnStatus;
    }

    @Override
    public TurnStatus toNextPage() {
        TurnStatus turnStatus = activity.readerManager.toNextPage();
        if (turnStatus == TurnStatus.NO_NEXT_CHAPTER) {
            ToastUtils.showShortToast("没有下一页啦");
        }
        return turnStatus;
    }

}
