package com.pelrorex.redpacket.view.activity;

import c.d.a.c_2;

import com.frame.common.ToastUtils;
import com.glong.reader.widget.PageChangedCallback;

/**
 * Hands page turns to the activity's reader manager and shows a toast at either end.
 */
class NovelReadPageCallback implements PageChangedCallback {

    private final NovelReadActivity activity;

    NovelReadPageCallback(NovelReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public c_2 toPrevPage() {
        // The status is returned unchanged, so the reader still gets the no-more-chapter result
        // after the toast.
        c_2 turnStatus = activity.readerManager.toPrevPage();
        if (turnStatus == c_2.NO_PREV_CHAPTER) {
            ToastUtils.showShortToast("没有上一页啦");
        }
        return turnStatus;
    }

    @Override
    public c_2 toNextPage() {
        c_2 turnStatus = activity.readerManager.toNextPage();
        if (turnStatus == c_2.NO_NEXT_CHAPTER) {
            ToastUtils.showShortToast("没有下一页啦");
        }
        return turnStatus;
    }

}
