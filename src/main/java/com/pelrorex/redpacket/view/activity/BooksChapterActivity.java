/*
 * Shows a paged, swipe-refreshable list of one book's chapters and marks the ones already read.
 * The book id comes from the start intent. The presenter is asked for page 1 in init, on refresh
 * and on retry, and for later pages through loadMoreListRequest. Each page that arrives is checked
 * against locally stored BookReadBean rows before it goes to the base list logic through
 * notifyAdapterStatus. The loading dialog shown in init is dismissed on success, failure and error
 * alike.
 */
package com.pelrorex.redpacket.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.frame.adapter.BaseQuickAdapter;
import com.frame.base.BaseModel;
import com.frame.base.BaseQuickHolder;
import com.frame.base.activity.BaseSwipeListActivity;
import com.frame.bean.BaseBean;
import com.frame.bean.BooksChapterBean;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.BookReadBean;
import com.pelrorex.redpacket.presenter.BooksChapterPresenter;
import com.pelrorex.redpacket.view.adapter.BooksChapterAdapter;

import java.util.List;

import org.litepal.LitePal;

public class BooksChapterActivity extends BaseSwipeListActivity<BooksChapterPresenter, BaseBean, BooksChapterBean.DataBeanX.DataBean> {

    private BooksChapterAdapter adapter;
    /**
     * Set from the intent in init and reused by every request; it is null if the caller passed no
     * "booksId" extra.
     */
    String bookId;

    /**
     * The extra keys "BooksName" and "booksId" must match the keys read back in init.
     */
    public static void start(Context context, String BooksName, String booksId) {
        Intent intent = new Intent(context, BooksChapterActivity.class);
        intent.putExtra("BooksName", BooksName);
        intent.putExtra("booksId", booksId);
        context.startActivity(intent);
    }

    @Override
    public BaseQuickAdapter<BooksChapterBean.DataBeanX.DataBean, BaseQuickHolder> setAdapter() {
        // Kept in a field because initData later attaches the item-child click listener to it.
        adapter = new BooksChapterAdapter();
        return adapter;
    }

    @Override
    public void loadMoreListRequest(int page) {
        mPresenter.loadBooksChapter(page, bookId);
    }

    @Override
    protected void onRefreshRequest() {
        mPresenter.loadBooksChapter(1, bookId);
    }

    @Override
    protected BooksChapterPresenter setPresenter() {
        return new BooksChapterPresenter(this);
    }

    @Override
    protected void reRequest() {
        mPresenter.loadBooksChapter(1, bookId);
    }

    /**
     * The dialog is dismissed before the base class handles the error, so it closes whatever the
     * base does next.
     */
    @Override
    public void requestError(Throwable e, Object tag) {
        dismissLoadingDialog();
        super.requestError(e, tag);
    }

    @Override
    public void requestFail(BaseBean data, Object tag) {
        dismissLoadingDialog();
        super.requestFail(data, tag);
    }

    @Override
    public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int pageCount) {
        // The cast assumes the presenter delivers a BooksChapterBean on every success.
        BooksChapterBean chapterBean = (BooksChapterBean) data;
        for (BooksChapterBean.DataBeanX.DataBean bean : chapterBean.data.data) {
            // Runs one LitePal query per chapter, so a page of 20 chapters runs 20 queries. A
            // chapter counts as read if any BookReadBean row has its ChapterID as bChapterId.
            // isRead is only ever set to true here.
            List<BookReadBean> books = LitePal.where("bChapterId = ?", bean.ChapterID).find(BookReadBean.class);
            if (books != null && !books.isEmpty()) {
                bean.isRead = true;
            }
        }
        notifyAdapterStatus(chapterBean.data.data, loadMode, pageCount);
        dismissLoadingDialog();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showLoadingDialog("玩命加载中~", true);

        String booksName = getIntent().getStringExtra("BooksName");
        bookId = getIntent().getStringExtra("booksId");
        // Falls back to the application name when no book name was passed.
        initTitleBar(TextUtils.isEmpty(booksName) ? getResString(R.string.application_name) : booksName);

        // This is the initial request for page 1; the dialog shown above stays open until a
        // success, fail or error callback dismisses it.
        mPresenter.loadBooksChapter(1, bookId);
    }

    @Override
    protected void initData() {
        adapter.setOnItemChildClickListener(new BooksChapterItemClickListener(this));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_books_chapter;
    }
}
