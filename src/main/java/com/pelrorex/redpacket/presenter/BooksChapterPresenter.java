/*
 * Pages through a book's chapter list for BooksChapterActivity, 15 chapters per request, with
 * BooksChapterBean as the response class.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.frame.bean.BooksChapterBean;
import com.pelrorex.redpacket.view.activity.BooksChapterActivity;

public class BooksChapterPresenter extends BasePresenter<BooksChapterActivity> {
    public BooksChapterPresenter(BooksChapterActivity context) {
        super(context);
    }

    /**
     * 描述：获取书籍章节列表
     *
     * @param page 页码
     */
    public void loadBooksChapter(int page,String booksId){
        // Page 1 uses DIALOG_VIEW and FIRST, and any later page, e.g. 3, uses NONE and LOAD_MODE.
        // Both page and booksId are forwarded without checks.
        createRequestBuilder()
                .setRequestTag("getBooksChapter")
                .putParam("BookID",booksId)//书籍ID-
                .putParam("PagedIndex",page)//页码-
                .putParam("PagedSize",15)//条数-
                .setLoadStyle(page == 1? BaseModel.LoadStyle.DIALOG_VIEW: BaseModel.LoadStyle.NONE)
                .setLoadMode(page == 1? BaseModel.LoadMode.FIRST: BaseModel.LoadMode.LOAD_MODE)
                .create()
                .post(ApiUrls.BOOKS_CHAPTER, BooksChapterBean.class);
    }
}
