/*
 * Shows the user's bound accounts and lets the user add or remove them. The presenter's
 * "getBindingInfo" response rebuilds the list. In that list, each entry of type 0, 1 or 2 hides
 * the matching WeChat, Alipay or bank "add" layout. Bank and Alipay are added in
 * EditBindingAccountActivity, which is started with request code 951; a result of 345 reloads the
 * list. WeChat goes through the WeChat SDK's SendAuth request. The auth result comes back as a
 * sticky event with code 1, becomes bindWeChat, then "setWeChatInfo", then addBindingInfo, then
 * "addBingingInfo", and finally a reload.
 */
package com.pelrorex.redpacket.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.base.BaseModel;
import com.frame.base.activity.BaseSwipeActivity;
import com.frame.bean.BaseBean;
import com.frame.bean.EventBean;
import com.frame.common.ToastUtils;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.presenter.BindingAccountPresenter;
import com.pelrorex.redpacket.bean.BindingAccountBean;
import com.pelrorex.redpacket.bean.BingdingWeChatInfoBean;
import com.pelrorex.redpacket.bean.Event.WeChatBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class BindingAccountActivity extends BaseSwipeActivity<BindingAccountPresenter, BaseBean> {


    @BindView(R.id.layout_bank)
    LinearLayout layoutBank;
    @BindView(R.id.layout_we_chat)
    LinearLayout layoutWeChat;
    @BindView(R.id.layout_alipay)
    LinearLayout layoutAlipay;
    @BindView(R.id.layout_binding_info)
    LinearLayout layoutBindingInfo;
    @BindView(R.id.line)
    View line;

    /**
     * Counts rendered entries of type 0, 1 or 2, and is reset on every rebuild.
     */
    private int bindingCount;
    /**
     * Must be set before renderBindingList runs, because addBindingItem reads it to show or hide
     * each delete icon.
     */
    private boolean canDelete = false;

    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, BindingAccountActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_binding_account;
    }

    @Override
    protected BindingAccountPresenter setPresenter() {
        return new BindingAccountPresenter(this);
    }

    @Override
    protected void onRefreshRequest() {
        mPresenter.loadBindingInfo(true);
    }

    @Override
    protected void reRequest() {

    }

    @Override
    public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int pageCount) {

        switch (tag.toString()) {
            case "getBindingInfo":
                BindingAccountBean accountBean = (BindingAccountBean) data;

                // Only IsDelete equal to 1 enables deletion; any other value hides every delete
                // icon.
                canDelete = accountBean.data.IsDelete == 1;

                renderBindingList(accountBean.data.UserBankList);

                break;

            case "setWeChatInfo"://获取到微信信息后。往后台调用添加接口

                BingdingWeChatInfoBean infoBean = (BingdingWeChatInfoBean) data;

                // The WeChat nickname and openid from bindWeChat's response are sent on to create
                // the binding.
                mPresenter.addBindingInfo(infoBean.data.nickname, infoBean.data.openid);
                break;

            case "deleteBindingInfo":

                // After a delete or an add, the list is reloaded with false, unlike the true used
                // by init, refresh and activity results.
                mPresenter.loadBindingInfo(false);
                break;
            case "addBingingInfo":

                ToastUtils.showShortToast("绑定成功~");
                mPresenter.loadBindingInfo(false);
                break;

        }

    }

    /**
     * 更新绑定列表
     * */
    private void renderBindingList(List<BindingAccountBean.DataBean.UserBankListBean> data) {
        if (layoutBindingInfo != null) {
            layoutBindingInfo.removeAllViews();
        }
        // Every add layout and the divider are made visible first, so entries removed since the
        // last render bring their add option back.
        bindingCount = 0;
        line.setVisibility(View.VISIBLE);
        layoutBank.setVisibility(View.VISIBLE);
        layoutWeChat.setVisibility(View.VISIBLE);
        layoutAlipay.setVisibility(View.VISIBLE);
        if (data == null || data.isEmpty()) {
            return;
        }

        // Entries are added in list order; an empty or null list leaves only the add layouts
        // showing.
        for (int i = 0; i < data.size(); i++) {
            addBindingItem(
                    data.get(i).BindType,
                    data.get(i).BankName,
                    data.get(i).BankCardNumber,
                    data.get(i).ID);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitleBar("账号绑定");

        mPresenter.loadBindingInfo(true);
    }

    @Override
    protected void initData() {

    }

    /**
     * 添加绑定项
     */
    private void addBindingItem(int type, String name, String number, String ID) {

        View view = View.inflate(mContext, R.layout.item_binding_info, null);
        ImageView delete = view.findViewById(R.id.img_delete);
        final LinearLayout bindding_bg = view.findViewById(R.id.layout_bindding_bg);

        TextView binding_name = view.findViewById(R.id.binding_name);

        TextView binding_account_number = view.findViewById(R.id.binding_account_number);

        delete.setVisibility(canDelete ? View.VISIBLE : View.GONE);

        // Types 0, 1 and 2 match WeChat, Alipay and bank, the same codes passed to
        // EditBindingAccountActivity below. Any other type still adds a row, but with no
        // background change and no count.
        if (type == 0) {

            bindingCount++;
            bindding_bg.setBackgroundResource(R.drawable.shape_binding_wechat);
            layoutWeChat.setVisibility(View.GONE);
        } else if (type == 1) {

            bindingCount++;
            bindding_bg.setBackgroundResource(R.drawable.shape_binding_alipay);
            layoutAlipay.setVisibility(View.GONE);
        } else if (type == 2) {
            bindingCount++;
            bindding_bg.setBackgroundResource(R.drawable.shape_binding_bank);
            layoutBank.setVisibility(View.GONE);
        }

        // The count grows once per entry, not per distinct type: types 0, 1 and 2 reach 3, and so
        // do two type-0 entries plus one type-2 entry.
        if (bindingCount == 3) {
            //隐藏一个分割线
            line.setVisibility(View.GONE);
        }

        binding_name.setText(name);
        binding_account_number.setText(number);

        // Each row's delete icon gets its own listener, which carries that entry's ID.
        delete.setOnClickListener(new BindingAccountSubmitClickListener(this, ID));

        layoutBindingInfo.addView(view);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The request code matches the one given to EditBindingAccountActivity.start, and only
        // result code 345 triggers the reload.
        if (requestCode == 951 && resultCode == 345) {
            mPresenter.loadBindingInfo(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveStickyEvent(EventBean event) {
        // Only event code 1 is handled. WeixinType 0 passes the auth Code to bindWeChat, and any
        // other WeixinType shows an install or retry toast.
        if (event.getCode() == 1) {
            WeChatBean weChatBean = (WeChatBean) event.getData();

            if (weChatBean.WeixinType == 0) {
                mPresenter.bindWeChat(weChatBean.Code, weChatBean.WeixinType);
            } else {
                ToastUtils.showShortToast("微信登录授权失败，请安装微信最新版重试~");
            }
        }
    }

    @OnClick({R.id.layout_bank, R.id.layout_we_chat, R.id.layout_alipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_bank:
                // Passes 2 for bank and 1 for Alipay, the same type codes addBindingItem uses,
                // with 951 as the request code.
                EditBindingAccountActivity.start(mContext, 2, 951);
                break;
            case R.id.layout_we_chat:

                // When WeChat is absent the method returns before registering or sending anything.
                final IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext,
                        "YOUR_WECHAT_APP_ID", true);
                if (!wxapi.isWXAppInstalled()) {
                    ToastUtils.showShortToast("您手机尚未安装微信，请安装后再登录");
                    return;
                }
                wxapi.registerApp("YOUR_WECHAT_APP_ID");
                //发起登陆请求
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks WeChat for profile access, and the response is delivered
                // back as the sticky event handled in receiveStickyEvent.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                wxapi.sendReq(req);
                break;
            case R.id.layout_alipay:
                EditBindingAccountActivity.start(mContext, 1, 951);
                break;
        }
    }
}
