/*
 * Fetches a book's chapter list for NovelReadActivity in a single request.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BasePresenter;
import com.frame.bean.BooksChapterBean;
import com.pelrorex.redpacket.view.activity.NovelReadActivity;

public class NovelReadPresenter extends BasePresenter<NovelReadActivity> {
    public NovelReadPresenter(NovelReadActivity iView) {
        super(iView);
    }
    /**
     * 获取章节
     */
    public void loadBooksChapter(int PagedIndex, String BookID) {
        // PagedSize 10000 allows up to that many chapters per page, so a book with fewer chapters
        // comes back on one page. No load style is set, which leaves the builder's default.
        createRequestBuilder()
                .setRequestTag("getBooksChapter")
                .putParam("BookID", BookID)
                .putParam("PagedIndex", PagedIndex)
                .putParam("PagedSize", 10000)
                .create()
                .post(ApiUrls.GET_BOOKS_CHAPTER, BooksChapterBean.class);
    }

}
