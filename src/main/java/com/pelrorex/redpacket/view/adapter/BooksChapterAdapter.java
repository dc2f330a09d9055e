/*
 * Renders one row per chapter. Rows already read get a tint, and the title is made clickable so
 * that taps reach the adapter's item-child click listener.
 */
package com.pelrorex.redpacket.view.adapter;

import android.graphics.Color;

import com.frame.adapter.BaseQuickAdapter;
import com.frame.base.BaseQuickHolder;
import com.frame.bean.BooksChapterBean;
import com.pelrorex.redpacket.R;

public class BooksChapterAdapter extends BaseQuickAdapter<BooksChapterBean.DataBeanX.DataBean, BaseQuickHolder> {

    public BooksChapterAdapter() {
        super(R.layout.item_books_chapter);
    }

    @Override
    protected void convert(BaseQuickHolder helper, BooksChapterBean.DataBeanX.DataBean item) {

        // Each branch sets a background because rows are recycled, so an unread row must clear a
        // tint left by a read one.
        if (item.isRead) {
            helper.setBackgroundColor(R.id.chapter_layout, Color.parseColor("#F7F3EF"));
        } else {
            helper.setBackgroundColor(R.id.chapter_layout, Color.parseColor("#FFFFFF"));
        }

        helper.setText(R.id.chapter_title, item.ChapterName);
        helper.addOnClickListener(R.id.chapter_title);
    }
}
