/*
 * Requests the local news data for LocalNewsActivity from ApiUrls.LOCAL_NEWS, with StringBean as
 * the response class.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.frame.bean.StringBean;
import com.pelrorex.redpacket.view.activity.LocalNewsActivity;

public class LocalNewsPresenter extends BasePresenter<LocalNewsActivity> {
    public LocalNewsPresenter(LocalNewsActivity context) {
        super(context);
    }

    /**
     * 描述：获取本地生活新闻
     */
    public void loadLocalNews(){
        // The DIALOG style is set, but no params and no request tag are put.
        createRequestBuilder()
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .create()
                .post(ApiUrls.LOCAL_NEWS, StringBean.class);
    }
}
