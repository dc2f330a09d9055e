/*
 * Loads chapter content for BooksReadActivity and claims the reading reward through the shared
 * ApiUrls.COMPLETE_TASK endpoint.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.frame.bean.StringBean;
import com.pelrorex.redpacket.bean.CompleteTaskBean;
import com.pelrorex.redpacket.view.activity.BooksReadActivity;

public class BooksReadPresenter extends BasePresenter<BooksReadActivity> {
    public BooksReadPresenter(BooksReadActivity context) {
        super(context);
    }

    /**
     * 描述：获取章节内容
     *
     * @param id 章节id
     */
    public void loadContent(String id) {
        // This is the same request as BooksDetailPresenter.loadContent: the chapter ID, tag
        // getContent, the DIALOG load style and a StringBean response.
        createRequestBuilder()
                .putParam("ID", id)//章节ID
                .setRequestTag("getContent")
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .create()
                .post(ApiUrls.CHAPTER_CONTENT, StringBean.class);
    }

    //领取 小说 奖励
    public void claimNovelReward() {
        // Empty TaskDetailID and TaskRecordID are sent with type 9. The news and video presenters
        // post the same shape with types 8 and 14. No load style is set here.
        createRequestBuilder()
                .putParam("TaskDetailID", "")
                .putParam("TaskRecordID", "")
                .putParam("type", 9)
                .setRequestTag("getNovelReward")
                .create()
                .post(ApiUrls.COMPLETE_TASK, CompleteTaskBean.class);
    }
}
