/*
 * Opens the chapter list for one book when its row is tapped, passing the adapter's context along
 * with the book name and ID captured when the row was bound.
 */
package com.pelrorex.redpacket.view.adapter;

import android.view.View;

import com.pelrorex.redpacket.bean.NovelListBean;
import com.pelrorex.redpacket.view.activity.BooksChapterActivity;

class NovelBookClickListener implements View.OnClickListener {
    final NovelListAdapter adapter;
    final NovelListBean.DataBeanX.DataBean bookBean;

    NovelBookClickListener(NovelListAdapter novelListAdapter, NovelListBean.DataBeanX.DataBean dataBean) {
        this.adapter = novelListAdapter;
        this.bookBean = dataBean;
    }

    @Override
    public void onClick(View view) {
        BooksChapterActivity.start(adapter.mContext, bookBean.BookName, bookBean.BookID);
    }
}
