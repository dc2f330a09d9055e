/*
 * Withdrawal screen: on start it asks the presenter for user info, and a successful "getUserInfo"
 * reply stores the balance and a "|"-separated limit string. That string decides between a typed
 * amount and a grid of fixed amounts, sets the minimum, and says which of three payout channels
 * may be chosen. The chosen channel is kept in withdrawalType, set either by the radio-group
 * listener or by the three layout clicks; the layout clicks re-check the matching radio through
 * checkPayRadio with the listener detached. Confirm checks the amount against minMoney and balance
 * and asks the presenter to apply. Presenter replies come back through requestSuccess, requestFail
 * and requestError, told apart by the tag strings "getUserInfo" and "ApplyDrawing".
 */
package com.pelrorex.redpacket.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.base.BaseModel;
import com.frame.base.activity.BaseSwipeActivity;
import com.frame.bean.BaseBean;
import com.frame.bean.EventBean;
import com.frame.common.MoneyUtils;
import com.frame.common.ToastUtils;
import com.frame.view.TipDialog;
import com.frame.widget.XRadioGroup;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.bean.UserInfoBean;
import com.pelrorex.redpacket.presenter.CashWithdrawalPresenter;
import com.pelrorex.redpacket.view.adapter.CashWithdrawalTypeAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CashWithdrawalActivity extends BaseSwipeActivity<CashWithdrawalPresenter, BaseBean> {
    @BindView(R.id.account_number_tips)
    TextView accountNumberTips;
    @BindView(R.id.money_standard)
    TextView moneyStandard;
    @BindView(R.id.input_money)
    EditText inputMoney;
    @BindView(R.id.surplus_money)
    TextView surplusMoney;
    @BindView(R.id.cash_withdrawal)
    TextView cashWithdrawal;
    @BindView(R.id.tixian_rg)
    XRadioGroup tixian_rg;
    @BindView(R.id.rb_we_chat)
    RadioButton rbWeChat;
    @BindView(R.id.rb_ali)
    RadioButton aliRb;
    @BindView(R.id.rb_bank)
    RadioButton rbBank;
    @BindView(R.id.layout_input_money)
    LinearLayout layoutInputMoney;
    @BindView(R.id.cash_withdrawal_rv)
    RecyclerView cashWithdrawalRv;
    @BindView(R.id.layout_we_chat)
    LinearLayout layoutWeChat;
    @BindView(R.id.layout_alipay)
    LinearLayout layoutAlipay;
    @BindView(R.id.layout_bank)
    LinearLayout layoutBank;
    private CashWithdrawalTypeAdapter typeAdapter;
    /**
     * Cash balance from the last user-info reply; it caps both typed and fixed amounts, and the
     * fill-all button is hidden when it is not above zero.
     */
    private double balance;
    /**
     * Raw limit string parsed by updateWithdrawalViews; for example "10|1|10,20,50|110" gives
     * minimum 10.0, fixed mode, amounts 10, 20 and 50, and enables channels 0 and 1 but not 2.
     */
    private String moneyLimit;
    /**
     * Lowest allowed amount; it stays 0 when the first segment does not parse as a number.
     */
    private double minMoney;
    /**
     * Gates the confirm button; it is set true only after a non-null user-info reply and reset
     * when a user-info request fails or errors.
     */
    private boolean userInfoLoaded = false;
    /**
     * Holds the fixed amount strings shown in the grid, not channel names; it is cleared and
     * refilled each time fixed mode is applied.
     */
    private List<String> withdrawalTypes = new ArrayList<>();
    /**
     * First fixed amount from the limit string; while it is empty, confirm checks the typed amount
     * instead.
     */
    String fixedMoney;
    /**
     * Selected channel: 0, 1 and 2 match rbWeChat, aliRb and rbBank, and -1 means none, which
     * confirm rejects.
     */
    int withdrawalType = -1;
    /**
     * Created on first need and reused; the two dialogs are not shown together because each branch
     * of requestFail dismisses the other one first.
     */
    private TipDialog bindTipDialog;
    private TipDialog bindPhoneDialog;
    boolean weChatEnabled; //微信提现开启标志
    boolean aliEnabled; //支付宝提现开启标志
    boolean bankEnabled; //银行卡提现开启标志
    /**
     * Copies the radio-group selection into withdrawalType; an id that matches no branch leaves
     * the current value unchanged.
     */
    XRadioGroup.OnCheckedChangeListener checkedListener = new XRadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(XRadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_we_chat) {
                withdrawalType = 0;
            } else if (checkedId == R.id.rb_ali) {
                withdrawalType = 1;
            } else if (checkedId == R.id.rb_bank) {
                withdrawalType = 2;
            } else if (checkedId == -1) {
                withdrawalType = -1;
            }
        }
    };

    @Override
    protected CashWithdrawalPresenter setPresenter() {
        return new CashWithdrawalPresenter(this);
    }

    @Override
    protected void reRequest() {

    }

    @Override
    protected void onRefreshRequest() {
        // Pull-to-refresh reloads user info, which runs updateWithdrawalViews again on success.
        mPresenter.loadUserInfo();
    }

    @Override
    public void requestError(Throwable e, Object tag) {
        // Only a failed user-info load clears the flag; an apply error leaves the loaded data in
        // place.
        if ("getUserInfo".equals(tag.toString())) {
            userInfoLoaded = false;
        }
        super.requestError(e, tag);
    }

    @Override
    public void requestFail(BaseBean data, Object tag) {
        if ("getUserInfo".equals(tag.toString())) {
            userInfoLoaded = false;
            userInfoLoaded = false;

        } else if ("ApplyDrawing".equals(tag.toString())){
            // Codes -5 and -8 each show a bind prompt; any other code only gets the base handling
            // below.
            if (data.error == -5) {//未设置提现相关信息
                if (bindPhoneDialog != null && bindPhoneDialog.isShowing())
                    bindPhoneDialog.dismiss();
                if (bindTipDialog == null)
                    bindTipDialog = new TipDialog(mContext);
                bindTipDialog.setTitleText("绑定提示！");
                bindTipDialog.setContentText("您未绑定相关提现信息，请先前往绑定！");
                bindTipDialog.setCancelText("暂不绑定");
                bindTipDialog.setSureText("前往绑定");
                bindTipDialog.setSureListener(new CashWithdrawalBindAccountListener(this));
                bindTipDialog.show();
            } else if (data.error == -8) {//未绑定手机号
                if (bindTipDialog != null && bindTipDialog.isShowing())
                    bindTipDialog.dismiss();
                if (bindPhoneDialog == null)
                    bindPhoneDialog = new TipDialog(mContext);
                bindPhoneDialog.setTitleText("绑定提示！");
                bindPhoneDialog.setContentText("您未绑定手机号，请先前往绑定手机号！");
                bindPhoneDialog.setCancelText("暂不绑定");
                bindPhoneDialog.setSureText("前往绑定");
                bindPhoneDialog.setSureListener(new CashWithdrawalBindPhoneListener(this));
                bindPhoneDialog.show();
            }
        }

        // Runs for every tag and code, after any dialog has been shown.
        super.requestFail(data, tag);
    }

    @Override
    public void requestSuccess(BaseBean data, BaseModel.LoadMode loadMode, Object tag, int pageCount) {
        if ("ApplyDrawing".equals(tag.toString())) {
            ToastUtils.showShortToast(data.msg);
            // Posts an EventBean with code 2 on the default EventBus before the screen closes, so
            // subscribers elsewhere can react to the application.
            EventBus.getDefault().post(new EventBean<>(2));
            finish();

        } else if ("getUserInfo".equals(tag.toString())) {
            UserInfoBean infoBean = (UserInfoBean) data;
            // A null reply returns before userInfoLoaded is set, so confirm stays blocked.
            if (infoBean == null)
                return;
            userInfoLoaded = true;
            balance = infoBean.data.Balance;
            if (TextUtils.isEmpty(infoBean.data.DistillAttention)) {
                accountNumberTips.setVisibility(View.GONE);
            } else {
                accountNumberTips.setVisibility(View.VISIBLE);
                accountNumberTips.setText(infoBean.data.DistillAttention);
            }
            moneyLimit = infoBean.data.DistillMoneyLimit;//以“|”分隔：第1个为提现最低金额，第2个为是否固定金额标志（0动态金额，否则固定金额），第3个为可提现金额（逗号分隔），第4个为提现类型（依次为微信、支付宝、银行卡，值为1时表示可用）
            updateWithdrawalViews();

        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitleBar("提现");
        // Fixed amounts are laid out four per row.
        cashWithdrawalRv.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        typeAdapter = new CashWithdrawalTypeAdapter();
        cashWithdrawalRv.setAdapter(typeAdapter);
        // Clicks on grid items go to a listener that holds this activity.
        typeAdapter.setCheckClickListener(new CashWithdrawalTypeSelectListener(this));

        // The reply to this request arrives later through requestSuccess; until then confirm is
        // blocked by userInfoLoaded.
        mPresenter.loadUserInfo();
        tixian_rg.setOnCheckedChangeListener(checkedListener);
    }

    /**
     * Checks the radio for the given type with the group listener removed, so the programmatic
     * check does not write back into withdrawalType. Any other value unchecks all three radios
     * without detaching the listener.
     */
    final void checkPayRadio(int withdrawalType) {
        if (withdrawalType == 0) {
            tixian_rg.removeOnCheckedChangeListener();
            rbWeChat.setChecked(true);
            tixian_rg.setOnCheckedChangeListener(checkedListener);
        } else if (withdrawalType == 1) {
            tixian_rg.removeOnCheckedChangeListener();
            aliRb.setChecked(true);
            tixian_rg.setOnCheckedChangeListener(checkedListener);
        } else if (withdrawalType == 2) {
            tixian_rg.removeOnCheckedChangeListener();
            rbBank.setChecked(true);
            tixian_rg.setOnCheckedChangeListener(checkedListener);
        } else {
            rbWeChat.setChecked(false);
            aliRb.setChecked(false);
            rbBank.setChecked(false);
        }

    }

    /**
     * Shows the balance, then parses moneyLimit. An empty string stops after the balance text, and
     * a string without "|" changes nothing else. Otherwise the minimum, the channel flags and the
     * amount mode are applied.
     */
    private void updateWithdrawalViews() {
        surplusMoney.setText("现金余额￥" + MoneyUtils.format(balance + ""));
        if (TextUtils.isEmpty(moneyLimit)) {
            return;
        } else if (moneyLimit.contains("|")) {
            try {
                minMoney = Double.parseDouble(moneyLimit.split("\\|")[0]);
            } catch (Exception e) {
                minMoney = 0;
            }
            // The fourth segment holds one "0" or "1" character per channel, in type order 0, 1,
            // 2.
            String strType = moneyLimit.split("\\|")[3];
            if (!TextUtils.isEmpty(strType)) {
                // Each flag is read from its own position. If the string is short, the substring
                // exception stops the assignments and later flags keep their previous values; for
                // example "11" enables the first two and leaves the third as it was.
                try {
                    weChatEnabled = "1".equals(strType.substring(0, 1));
                    aliEnabled = "1".equals(strType.substring(1, 2));
                    bankEnabled = "1".equals(strType.substring(2, 3));
                } catch (Exception e) {
                }
            }

            moneyStandard.setText("(提现金额" + minMoney + "元起）");
            // A second segment of "0" selects the typed-amount layout; any other value selects the
            // fixed-amount grid.
            if ("0".equals(moneyLimit.split("\\|")[1])) {//动态金额
                layoutInputMoney.setVisibility(View.VISIBLE);
                cashWithdrawalRv.setVisibility(View.GONE);
                // The fill-all button is offered only when there is a positive balance to fill.
                cashWithdrawal.setVisibility(balance > 0 ? View.VISIBLE : View.GONE);
            } else {//固定金额
                layoutInputMoney.setVisibility(View.GONE);
                cashWithdrawal.setVisibility(View.GONE);
                cashWithdrawalRv.setVisibility(View.VISIBLE);
                withdrawalTypes.clear();
                // The first listed amount becomes the default; with "10,20,50" fixedMoney is "10".
                fixedMoney = moneyLimit.split("\\|")[2].split(",")[0];
                // Copies every comma-separated amount into the list in order.
                for (int i = 0; i < moneyLimit.split("\\|")[2].split("\\,").length; i++) {
                    withdrawalTypes.add(moneyLimit.split("\\|")[2].split(",")[i]);
                }
                typeAdapter.setNewData(withdrawalTypes);
            }

        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_cash_withdrawal;
    }

    @OnClick({R.id.cash_withdrawal, R.id.confirm,
            R.id.layout_we_chat, R.id.layout_alipay, R.id.layout_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cash_withdrawal:
                // Fills in the integer part of the balance as a double string, so 123.45 becomes
                // "123.0"; a balance of zero or below leaves the field untouched.
                if (balance > 0) {
                    inputMoney.setText(Math.floor(balance) + "");
                }
                break;
            case R.id.confirm:
                // Checks run in this order: loaded user info, then a chosen channel, then the
                // amount.
                if (!userInfoLoaded) {
                    ToastUtils.showShortToast("获取用户信息失败，请刷新后重试~");
                    return;
                }
                if (withdrawalType == -1) {
                    ToastUtils.showShortToast("请先选择提现方式~");
                    return;
                }

                // Typed path checks for empty, then above balance, then below minMoney; with
                // balance 50 and minimum 10, "60" fails the balance check and "5" fails the
                // minimum check.
                if (TextUtils.isEmpty(fixedMoney)) {
                    if (TextUtils.isEmpty(inputMoney.getText().toString())) {
                        ToastUtils.showShortToast("提现金额不能为空");
                    } else if (Double.parseDouble(inputMoney.getText().toString()) > balance) {
                        ToastUtils.showShortToast("可提现金额不足" + inputMoney.getText().toString() + "元");
                    } else if (Double.parseDouble(inputMoney.getText().toString()) < minMoney) {
                        ToastUtils.showShortToast("提现金额不能低于" + minMoney + "元");
                    } else {
                        mPresenter.applyWithdrawal(MoneyUtils.format(Double.parseDouble(inputMoney.getText().toString())), withdrawalType);
                    }

                } else {
                    // The fixed path checks the minimum before the balance, the reverse of the
                    // typed path.
                    if (Double.parseDouble(fixedMoney) < minMoney) {
                        ToastUtils.showShortToast("提现金额不能低于" + minMoney + "元");
                    } else if (Double.parseDouble(fixedMoney) > balance) {
                        ToastUtils.showShortToast("可提现金额不足" + fixedMoney + "元");
                    } else {
                        // A fixed choice is sent in the same format as a typed amount.
                        mPresenter.applyWithdrawal(MoneyUtils.format(Double.parseDouble(fixedMoney)), withdrawalType);
                    }
                }
                break;
            case R.id.layout_we_chat:
                // A disabled channel keeps the previous withdrawalType, and checkPayRadio then
                // restores that radio, or clears all three when none was chosen.
                if (!weChatEnabled) {
                    ToastUtils.showShortToast("暂不支持微信提现方式~");
                } else {
                    withdrawalType = 0;
                }
                checkPayRadio(withdrawalType);
                break;
            case R.id.layout_alipay:
                // Same handling as the first channel, for type 1 gated by aliEnabled.
                if (!aliEnabled) {
                    ToastUtils.showShortToast("暂不支持支付宝提现方式~");
                } else {
                    withdrawalType = 1;
                }

                checkPayRadio(withdrawalType);
                break;
            case R.id.layout_bank:
                // Same handling for type 2, gated by bankEnabled.
                if (!bankEnabled) {
                    ToastUtils.showShortToast("暂不支持银行卡提现方式~");
                } else {
                    withdrawalType = 2;
                }
                checkPayRadio(withdrawalType);
                break;
            default:
                break;
        }
    }
}
