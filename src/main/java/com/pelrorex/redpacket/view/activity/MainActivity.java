/*
 * Home screen that loads the user's profile and the module list on creation and again on
 * reRequest, and routes every presenter result through requestSuccess by its tag. The profile
 * fills the name, balance and countdown and may offer the invitation dialog. The module list feeds
 * the news and turntable buttons and the three-column grid. Claiming the packet and entering a
 * code both reload the profile. Back asks for confirmation instead of closing.
 */
package com.pelrorex.redpacket.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.frame.base.BaseModel;
import com.frame.base.activity.BaseRequestActivity;
import com.frame.bean.BaseBean;
import com.frame.common.AccountPrefs;
import com.frame.common.MoneyUtils;
import com.frame.common.PrefsUtils;
import com.frame.common.ToastUtils;
import com.frame.config.GlobalConfig;
import com.frame.view.TipDialog;
import com.frame.widget.CircleImageView;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.ModularBean;
import com.pelrorex.redpacket.bean.UserInfoBean;
import com.pelrorex.redpacket.dialog.CheckVersionDialog;
import com.pelrorex.redpacket.dialog.InputInvitationCodeDialog;
import com.pelrorex.redpacket.dialog.OtherTimeRedPacketDialog;
import com.pelrorex.redpacket.dialog.TimeRedPacketDialog;
import com.pelrorex.redpacket.presenter.MainPresenter;
import com.pelrorex.redpacket.view.adapter.MainAdapter;
import com.pelrorex.redpacket.widget.CountDownTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home: the user's balance, the timed red packet, the news and turntable entries and the module
 * grid that the server lists (GET_MODULAR type 0).
 */
public class MainActivity extends BaseRequestActivity<MainPresenter, BaseBean> {

    CircleImageView userImgView;
    TextView nickName;
    TextView balance;
    CountDownTextView countDownView;
    RecyclerView mainRv;

    boolean hasModules;
    /**
     * When true, the profile result never offers the invitation dialog.
     */
    boolean dialogBlocked;
    /**
     * Filled from the module named news and kept for the news button. It stays null until a list
     * with that module arrives.
     */
    String newsUrl;
    int newsGoType;
    /**
     * Same as above, for the module named turntable.
     */
    String turntableUrl;
    int turntableGoType;
    UserInfoBean userInfo;
    TimeRedPacketDialog timeRedPacketDialog;
    OtherTimeRedPacketDialog otherTimeRedPacketDialog;
    InputInvitationCodeDialog inputInvitationCodeDialog;
    private MainAdapter mainAdapter;

    /**
     * Opens home with a plain intent; sign-in calls it once the server has bound the account.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected MainPresenter setPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void reRequest() {
        mPresenter.loadUserInfo();
        mPresenter.loadMainModular();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    /**
     * Looks up the views and sends the avatar, news, receive and turntable clicks to one shared
     * listener. It also starts a version check each time the screen is created.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        userImgView = findViewById(R.id.user_img);
        nickName = findViewById(R.id.nick_name);
        balance = findViewById(R.id.balance);
        countDownView = findViewById(R.id.count_down);
        mainRv = findViewById(R.id.main_rv);
        MainClickListener clickListener = new MainClickListener(this);
        userImgView.setOnClickListener(clickListener);
        findViewById(R.id.news).setOnClickListener(clickListener);
        findViewById(R.id.receive).setOnClickListener(clickListener);
        findViewById(R.id.turntable).setOnClickListener(clickListener);
        countDownView.setOnCountDownListener(new MainCountDownListener(this));
        mainAdapter = new MainAdapter();
        mainAdapter.setOnItemChildClickListener(new MainModularItemClickListener(this));
        // Three modules per row.
        mainRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        mainRv.setAdapter(mainAdapter);
        CheckVersionDialog checkVersionDialog = new CheckVersionDialog(this);
        checkVersionDialog.setResultListener(new MainVersionCheckListener(this));
        checkVersionDialog.requestVersion();
    }

    @Override
    protected void initData() {
        mPresenter.loadUserInfo();
        mPresenter.loadMainModular();
    }

    @Override
    public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int page) {
        // The tag names the request that finished, and tags not listed here are ignored.
        switch (tag.toString()) {
            case "getUserInfo":
                userInfo = (UserInfoBean) data;
                nickName.setText(userInfo.data.NickName);
                balance.setText(MoneyUtils.format(userInfo.data.Balance));
                AccountPrefs.setEnergyValue(userInfo.data.EnergyValue);
                // The countdown gets whether IsDraw is 1, the current time in whole seconds
                // (12_345 ms becomes 12), and the term and stop time from the server.
                countDownView.startCountDown(userInfo.data.IsDraw == 1, System.currentTimeMillis() / 1000,
                        userInfo.data.CurrentTimeTerm, userInfo.data.DrawStopTime);
                // The local isFillIn flag keeps the dialog away after a code was accepted, even
                // while the server still reports IsInvited as 0.
                if (GlobalConfig.isPopInvite && userInfo.data.IsInvited == 0 && !dialogBlocked
                        && !PrefsUtils.getBoolean(mContext, "isFillIn", false)) {
                    showInvitationDialog();
                }
                break;
            case "getMainModular":
                // news and turntable are kept out of the grid, and the rest keep the server's
                // order, so [news, a, turntable, b] gives a grid of [a, b]. A later list without
                // news leaves the old newsUrl in place.
                List<ModularBean.DataBean> modules = new ArrayList<>();
                for (ModularBean.DataBean module : ((ModularBean) data).data) {
                    if ("news".equals(module.ModuleName)) {
                        newsUrl = module.AUrl;
                        newsGoType = module.AGoType;
                    } else if ("turntable".equals(module.ModuleName)) {
                        turntableUrl = module.AUrl;
                        turntableGoType = module.AGoType;
                    } else {
                        modules.add(module);
                    }
                }
                hasModules = true;
                mainAdapter.setNewData(modules);
                break;
            // The dialog may not exist yet, hence the null check. The profile reload refreshes the
            // balance after claiming.
            case "cashWithdrawal":
                if (timeRedPacketDialog != null) {
                    timeRedPacketDialog.dismiss();
                }
                ToastUtils.showShortToast(TextUtils.isEmpty(data.msg) ? "领取成功" : data.msg);
                mPresenter.loadUserInfo();
                break;
            case "inputInvitationCode":
                ToastUtils.showShortToast("填写邀请码成功！");
                // Set before the reload so the refreshed profile does not offer the dialog again.
                PrefsUtils.putBoolean(mContext, "isFillIn", true);
                inputInvitationCodeDialog.dismiss();
                mPresenter.loadUserInfo();
                break;
        }
    }

    private void showInvitationDialog() {
        // Created on first use and then reused, so its listeners are attached once.
        if (inputInvitationCodeDialog == null) {
            inputInvitationCodeDialog = new InputInvitationCodeDialog(mContext);
            inputInvitationCodeDialog.setSureListener(new MainInvitationConfirmListener(this));
            inputInvitationCodeDialog.setCancelListener(new MainInvitationFillListener(this));
        }
        inputInvitationCodeDialog.show();
    }

    @Override
    public void onBackPressed() {
        TipDialog tipDialog = new TipDialog(mContext);
        tipDialog.setContentText("确定要退出吗？更多好玩的任务等着你哦~");
        tipDialog.setSureText("去看看");
        tipDialog.setCancelText("退出");
        tipDialog.setSureListener(new MainTipConfirmListener(this));
        tipDialog.setCancelListener(new MainTipCancelListener(this));
        tipDialog.show();
    }
}
