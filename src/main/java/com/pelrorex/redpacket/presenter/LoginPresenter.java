/*
 * Logs in through WeChat for LoginActivity by posting a code and a type to ApiUrls.WECHAT_LOGIN,
 * expecting a WeChatInfoBean.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.pelrorex.redpacket.bean.WeChatInfoBean;
import com.pelrorex.redpacket.view.activity.LoginActivity;

public class LoginPresenter extends BasePresenter<LoginActivity> {
    public LoginPresenter(LoginActivity context) {
        super(context);
    }

    /**
     * No request tag or user id is added. Code and WeixinType reach the server unchanged under the
     * DIALOG style.
     */
    public void weChatLogin(String Code, int WeixinType){
        createRequestBuilder()
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .putParam("Code",Code)
                .putParam("WeixinType",WeixinType)
                .create()
                .post(ApiUrls.WECHAT_LOGIN, WeChatInfoBean.class);
    }
}
