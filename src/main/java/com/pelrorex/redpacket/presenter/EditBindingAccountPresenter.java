/*
 * Fetches the bank list and submits a new bound account for EditBindingAccountActivity. Unlike
 * BindingAccountPresenter, the caller builds the whole parameter map.
 */
package com.pelrorex.redpacket.presenter;

import com.frame.api.ApiUrls;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.frame.bean.StringBean;
import com.pelrorex.redpacket.bean.BankInfoListBean;
import com.pelrorex.redpacket.view.activity.EditBindingAccountActivity;

import java.util.Map;

public class EditBindingAccountPresenter extends BasePresenter<EditBindingAccountActivity> {
    public EditBindingAccountPresenter(EditBindingAccountActivity context) {
        super(context);
    }

    /**
     * 描述：获取银行卡列表
     */
    public void loadBankList(){
        // A progress message is shown under the DIALOG style, and the response class is
        // BankInfoListBean.
        createRequestBuilder()
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .setMsgType("获取银行卡列表中~")
                .setRequestTag("getBankList")
                .create()
                .post(ApiUrls.BANK_LIST, BankInfoListBean.class);
    }

    /**
     * 描述：添加绑定账号数据
     */
    public void addBindingInfo(Map<String,Object> map){
        // putAllParam forwards every entry of map and nothing else is added, so every field,
        // including any user id or bind type, must come from the caller. The endpoint and tag are
        // the same as in BindingAccountPresenter.addBindingInfo.
        createRequestBuilder()
                .setLoadStyle(BaseModel.LoadStyle.DIALOG)
                .setMsgType("正在为您绑定账户信息~")
                .setRequestTag("addBingingInfo")
                .putAllParam(map)
                .create()
                .post(ApiUrls.ADD_BINDING_INFO, StringBean.class);
    }
}
