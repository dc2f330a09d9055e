/*
 * Issues the main screen's network requests through the base presenter's request builder, with one
 * method per call: user info, withdrawal, module list and invite-code submission. Each call posts
 * to an endpoint from ApiUrls, names the bean class its reply is parsed into, and sets a request
 * tag that differs from the others in this class. The MainActivity passed to the constructor is
 * handed to the base presenter as the view.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.frame.bean.BaseBean;
import com.frame.common.AccountPrefs;
import com.pelrorex.redpacket.bean.DoubleBean;
import com.pelrorex.redpacket.bean.ModularBean;
import com.pelrorex.redpacket.bean.UserInfoBean;
import com.pelrorex.redpacket.view.activity.MainActivity;

public class MainPresenter extends BasePresenter<MainActivity> {

    public MainPresenter(MainActivity iView) {
        super(iView);
    }

    /**
     * 用户信息
     */
    public void loadUserInfo() {
        // Sets no load style or message text, unlike the other requests here, so it uses whatever
        // the builder defaults to.
        createRequestBuilder()
                .setRequestTag("getUserInfo")
                .create()
                .post(ApiUrls.GET_USER_INFO, UserInfoBean.class);
    }
    /**
     * 提现
     */
    public void withdraw() {
        // Posts with no parameters and parses the reply as a DoubleBean, showing a DIALOG load
        // style with its message text.
        createRequestBuilder()
                .setMsgType("领取红包中")
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .setRequestTag("cashWithdrawal")
                .create()
                .post(ApiUrls.CASH_WITHDRAWAL, DoubleBean.class);
    }
    /**
     * 加载模块信息
     */
    public void loadMainModular() {
        // MinePresenter posts to the same GET_MODULAR endpoint with ModuleType 4; this value is
        // what differs between the two requests.
        createRequestBuilder()
                .putParam("ModuleType", 0)
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .setRequestTag("getMainModular")
                .setMsgType("正在获取模块信息...")
                .create()
                .post(ApiUrls.GET_MODULAR, ModularBean.class);
    }
    /**
     * 提交邀请码
     */
    public void submitInviteCode(String InviteCode) {
        // Sends the stored user id from AccountPrefs alongside the code. The reply is parsed only
        // as a plain BaseBean, with no payload class of its own.
        createRequestBuilder()
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .putParam("InviteCode", InviteCode)
                .setRequestTag("inputInvitationCode")
                .putParam("UserID", AccountPrefs.getUid())
                .create()
                .post(ApiUrls.INPUT_INVITATION_CODE, BaseBean.class);
    }
}
