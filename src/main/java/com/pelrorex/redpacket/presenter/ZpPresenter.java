/*
 * Backs ZpActivity with three requests: the draw info, the winning records and the draw itself.
 * Each request is posted to its own ApiUrls endpoint with its own tag.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.pelrorex.redpacket.bean.ZpBean;
import com.pelrorex.redpacket.bean.ZpPrizeResultBean;
import com.pelrorex.redpacket.bean.ZpResultBean;
import com.pelrorex.redpacket.view.activity.ZpActivity;

public class ZpPresenter extends BasePresenter<ZpActivity> {
    public ZpPresenter(ZpActivity context) {
        super(context);
    }

    //获取抽奖的相关信息
    public void loadLuckDrawInfo(){
        // No params or load style are set, and the response class is ZpBean.
        createRequestBuilder()
                .setRequestTag("getLuckDrawInfo")
                .create()
                .post(ApiUrls.LUCK_DRAW_INFO, ZpBean.class);
    }

    //获取中奖记录
    public void loadWinningInfo(){
        // Fetches the winning records, with no params, as a ZpPrizeResultBean.
        createRequestBuilder()
                .setRequestTag("getWinningInformation")
                .create()
                .post(ApiUrls.WINNING_INFORMATION, ZpPrizeResultBean.class);
    }

    //抽奖
    public void  drawLuck(String Flag){
        // Flag is sent as given. setDialogCancel(false) is applied to the DIALOG that shows the
        // 抽奖中... message, and this is the only request in these presenters that calls it.
        createRequestBuilder()
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .setMsgType("抽奖中...")
                .putParam("Flag",Flag)
                .setDialogCancel(false)
                .setRequestTag("getLuckDrawResult")
                .create()
                .post(ApiUrls.LUCK_DRAW_RESULT, ZpResultBean.class);
    }

}
