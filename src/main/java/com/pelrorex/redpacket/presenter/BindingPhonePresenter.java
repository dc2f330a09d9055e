/*
 * Submits a phone number and its verification code to ApiUrls.BIND_PHONE for BindingPhoneActivity,
 * expecting a BindingPhoneBean.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.pelrorex.redpacket.bean.BindingPhoneBean;
import com.pelrorex.redpacket.view.activity.BindingPhoneActivity;

public class BindingPhonePresenter extends BasePresenter<BindingPhoneActivity> {
    public BindingPhonePresenter(BindingPhoneActivity context) {
        super(context);
    }

    /**
     * 描述：手机号绑定
     *
     * @param Mobile    手机号
     * @param ValidCode 验证码
     */
    public void bindPhone(String Mobile,String ValidCode){
        // This request uses the DIALOG load style with a progress message and sets no request tag.
        // Both values are sent unchecked, so empty strings reach the server as they are.
        createRequestBuilder()
                .putParam("Mobile",Mobile)
                .putParam("ValidCode",ValidCode)
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .setMsgType("正在绑定手机号~")
                .create()
                .post(ApiUrls.BIND_PHONE, BindingPhoneBean.class);
    }
}
