/*
 * Opens the tapped chapter in the reader, then marks that chapter as read and redraws the whole
 * list so the mark shows.
 */
package com.pelrorex.redpacket.view.activity;

import android.view.View;

import com.frame.adapter.BaseQuickAdapter;
import com.frame.bean.BooksChapterBean;

class BooksChapterItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final BooksChapterActivity activity;

    BooksChapterItemClickListener(BooksChapterActivity viewClass) {
        this.activity = viewClass;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        BooksChapterBean.DataBeanX.DataBean chapterBean = (BooksChapterBean.DataBeanX.DataBean) baseQuickAdapter.getItem(position);
        // start receives isRead before it is set on the next line, so a chapter's first open
        // passes false and later opens pass true.
        BooksReadActivity.start(activity.mContext, chapterBean.isRead, activity.bookId, chapterBean.ChapterID, chapterBean.ChapterName);
        chapterBean.isRead = true;//做标志记录
        baseQuickAdapter.notifyDataSetChanged();
    }
}
