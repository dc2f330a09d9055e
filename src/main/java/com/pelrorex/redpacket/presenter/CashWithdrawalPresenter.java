/*
 * Applies for a withdrawal and reloads user info for CashWithdrawalActivity, as two independent
 * requests tagged ApplyDrawing and getUserInfo.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.frame.bean.BaseBean;
import com.pelrorex.redpacket.bean.UserInfoBean;
import com.pelrorex.redpacket.view.activity.CashWithdrawalActivity;

public class CashWithdrawalPresenter extends BasePresenter<CashWithdrawalActivity> {
    public CashWithdrawalPresenter(CashWithdrawalActivity context) {
        super(context);
    }

    /**
     * 描述：申请提现
     *
     * @param DistillMoney 提现金额
     */
    public void applyWithdrawal(String DistillMoney,int bindId){
        // The amount is sent as the caller's string without parsing, and bindId is sent as
        // DistillType. The response is only a BaseBean.
        createRequestBuilder()
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .setRequestTag("ApplyDrawing")
                .putParam("DistillMoney",DistillMoney)//提现金额
                .putParam("DistillType",bindId)
                .create()
                .post(ApiUrls.APPLY_DRAWING,BaseBean.class);
    }

    /**
     * 描述：获取用户信息数据
     */
    public void loadUserInfo(){
        // No params and no load style are set, so unlike applyWithdrawal this request does not ask
        // for the DIALOG style.
        createRequestBuilder()
                .setRequestTag("getUserInfo")
                .create()
                .post(ApiUrls.USER_INFO,UserInfoBean.class);
    }
}
