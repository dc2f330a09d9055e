package com.pelrorex.redpacket.view.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.frame.common.ToastUtils;

/**
 * Watches the page turns of the book text and tells the reader when the last page is reached.
 */
class BooksDetailPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final BooksDetailActivity activity;

    BooksDetailPageChangeListener(BooksDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        PagerAdapter adapter = activity.booksViewPage.getAdapter();
        if (adapter != null && position == adapter.getCount() - 1) {
            ToastUtils.showShortToast("本章已看完");
        }
    }
}
