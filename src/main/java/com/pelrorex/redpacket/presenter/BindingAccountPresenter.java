/*
 * Loads, adds and removes the accounts bound to the user, and binds a WeChat account from a code,
 * for BindingAccountActivity. Each method builds one request with createRequestBuilder and posts
 * it to its own ApiUrls endpoint with its own tag, and the methods share no state.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.frame.bean.BaseBean;
import com.frame.bean.StringBean;
import com.frame.common.AccountPrefs;
import com.pelrorex.redpacket.bean.BindingAccountBean;
import com.pelrorex.redpacket.bean.BingdingWeChatInfoBean;
import com.pelrorex.redpacket.view.activity.BindingAccountActivity;

public class BindingAccountPresenter extends BasePresenter<BindingAccountActivity> {
    public BindingAccountPresenter(BindingAccountActivity context) {
        super(context);
    }

    /**
     * 描述：加载绑定账号数据
     */
    public void loadBindingInfo(boolean show){
        // When show is true the DIALOG load style is used, and when it is false the style is NONE.
        // No params are put here.
        createRequestBuilder()
                .setMsgType("正在获取绑定信息~")
                .setRequestTag("getBindingInfo")
                .setLoadStyle(show?BaseModel.LoadStyle.DIALOG:BaseModel.LoadStyle.NONE)
                .create()
                .post(ApiUrls.BINDING_INFO, BindingAccountBean.class);
    }

    /**
     * 描述：添加绑定账号数据
     */
    public void addBindingInfo(String name,String number){
        // BindType is always 0 and BankName is always 微信. The given name and number are added,
        // along with the user id from AccountPrefs.getUid(), and the response class is StringBean.
        createRequestBuilder()
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .setMsgType("正在为您绑定账户信息~")
                .setRequestTag("addBingingInfo")
                .putParam("UserID",AccountPrefs.getUid())
                .putParam("BindType",0)
                .putParam("BankUserName",name)
                .putParam("BankName","微信")
                .putParam("BankCardNumber",number)
                .create()
                .post(ApiUrls.ADD_BINDING_INFO, StringBean.class);
    }

    /**
     * 描述：移除绑定数据
     */
    public void deleteBindingInfo(String id){
        // Only the record id is sent, with no user id, unlike addBindingInfo.
        createRequestBuilder()
                .setMsgType("正在移除绑定信息~")
                .setRequestTag("deleteBindingInfo")
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .putParam("ID",id)
                .create()
                .post(ApiUrls.DELETE_BINDING_INFO, BaseBean.class);
    }

    /**
     * 描述：绑定微信
     */
    public void bindWeChat(String Code, int WeixinType){
        // Code and WeixinType are sent unchanged, with no user id, and BingdingWeChatInfoBean is
        // the response class.
        createRequestBuilder()
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .setRequestTag("setWeChatInfo")
                .putParam("Code",Code)
                .putParam("WeixinType",WeixinType)
                .create()
                .post(ApiUrls.SET_WECHAT_INFO, BingdingWeChatInfoBean.class);
    }

}
