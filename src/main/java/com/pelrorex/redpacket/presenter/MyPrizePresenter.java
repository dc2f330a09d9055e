package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.frame.common.AccountPrefs;
import com.pelrorex.redpacket.bean.MyPrizeBean;
import com.pelrorex.redpacket.view.activity.MyPrizeActivity;

public class MyPrizePresenter extends BasePresenter<MyPrizeActivity> {
    public MyPrizePresenter(MyPrizeActivity context) {
        super(context);
    }

    /**
     * 描述：获取我的奖品列表
     */
    public void loadPrizeDatas(int page) {
        // Page 1 uses the dialog-and-view loader in FIRST mode, later pages load silently; 15 a
        // page, as the other lists. MyPrizeActivity handles the tag getPrizeDatas.
        createRequestBuilder()
                .setLoadStyle(page == 1 ? BaseModel.LoadStyle.DIALOG_VIEW : BaseModel.LoadStyle.NONE)
                .setLoadMode(page == 1 ? BaseModel.LoadMode.FIRST : BaseModel.LoadMode.LOAD_MODE)
                .setRequestTag("getPrizeDatas")
                .putParam("UserID", AccountPrefs.getUid())
                .putParam("PagedIndex", page)
                .putParam("PagedSize", 15)
                .create()
                .post(ApiUrls.MY_PRIZE, MyPrizeBean.class);
    }
}
