/*
 * Requests a chapter's content by id from ApiUrls.CHAPTER_CONTENT for BooksDetailActivity, with
 * StringBean as the response class.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.frame.bean.StringBean;
import com.pelrorex.redpacket.view.activity.BooksDetailActivity;

public class BooksDetailPresenter extends BasePresenter<BooksDetailActivity> {
    public BooksDetailPresenter(BooksDetailActivity context) {
        super(context);
    }

    /**
     * 描述：获取章节内容
     *
     * @param id 章节id
     */
    public void loadContent(String id){
        // This is the same endpoint, tag getContent and DIALOG style that
        // BooksReadPresenter.loadContent uses.
        createRequestBuilder()
                .putParam("ID",id)//章节ID
                .setRequestTag("getContent")
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .create()
                .post(ApiUrls.CHAPTER_CONTENT, StringBean.class);
    }
}
