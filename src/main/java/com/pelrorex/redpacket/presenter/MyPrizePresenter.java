package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.pelrorex.redpacket.bean.MyPrizeBean;
import com.pelrorex.redpacket.view.activity.MyPrizeActivity;

public class MyPrizePresenter extends BasePresenter<MyPrizeActivity> {
    public MyPrizePresenter(MyPrizeActivity context) {
        super(context);
    }

    /**
     * 获取我的奖品列表
     * @param page 页码
     */
    public void loadPrizeDatas(int page){
        // Page 1 shows the dialog-and-view loader in FIRST mode; later pages load silently.
        // Size is 15, as in the other lists.
        createRequestBuilder()
                .setRequestTag("getPrizeDatas")
                .putParam("PagedIndex",page)
                .putParam("PagedSize",15)
                .setLoadStyle(page==1? BaseModel.LoadStyle.DIALOG_VIEW: BaseModel.LoadStyle.NONE)
                .setLoadMode(page==1? BaseModel.LoadMode.FIRST: BaseModel.LoadMode.LOAD_MODE)
                .create()
                .post(ApiUrls.GET_PRIZE_DATAS, MyPrizeBean.class);
    }
}
