/*
 * Binds each book bean to an item_novel_list row: a cover from a URL, the name, description and
 * author, a reading marker driven by isReading, and a click listener that opens that book's
 * chapters.
 */
package com.pelrorex.redpacket.view.adapter;

import com.frame.adapter.BaseQuickAdapter;
import com.frame.base.BaseQuickHolder;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.NovelListBean;

public class NovelListAdapter extends BaseQuickAdapter<NovelListBean.DataBeanX.DataBean, BaseQuickHolder> {

    public NovelListAdapter() {
        super(R.layout.item_novel_list);
    }

    @Override
    protected void convert(BaseQuickHolder baseQuickHolder, NovelListBean.DataBeanX.DataBean dataBean) {
        baseQuickHolder.setGone(R.id.reading, dataBean.isReading);
        baseQuickHolder.setImageByUrl(R.id.books_img, dataBean.Images, mContext);
        baseQuickHolder.setText(R.id.books_name, dataBean.BookName);
        baseQuickHolder.setText(R.id.books_brief_introduction, dataBean.Description);
        baseQuickHolder.setText(R.id.books_author, dataBean.Author);
        // A new listener is created on every bind, so a recycled row always opens the book it
        // currently shows.
        baseQuickHolder.setOnClickListener(R.id.layout_books, new NovelBookClickListener(this, dataBean));
    }
}
