/*
 * Shows a recharge screen. A four-column grid lists eight amount labels, and taps on the QQ or
 * Alipay rows check the matching radio button. Confirm opens WebViewActivity on a payment page,
 * but first requires a non-empty account field and otherwise only shows a toast.
 */
package com.pelrorex.redpacket.view.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.base.activity.BaseActivity;
import com.frame.common.ToastUtils;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.view.adapter.CashWithdrawalTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpecialActivity extends BaseActivity {


    private CashWithdrawalTypeAdapter typeAdapter;
    @BindView(R.id.rb_qq)
    RadioButton rbQq;
    @BindView(R.id.rb_ali)
    RadioButton rbAli;
    @BindView(R.id.edit_account_number)
    EditText editAccountNumber;
    @BindView(R.id.special_rv)
    RecyclerView specialRv;
    private List<String> amounts = new ArrayList<>();


    @Override
    protected int getLayoutID() {
        return R.layout.activity_special;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitleBar("充值中心");
        // Four columns lay the eight amounts out as two rows.
        specialRv.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        typeAdapter = new CashWithdrawalTypeAdapter();
        specialRv.setAdapter(typeAdapter);

    }

    @Override
    protected void initData() {
        // Cleared first so that a repeated initData does not append a second set.
        amounts.clear();
        // i + "00元" turns 1 to 8 into 100元 through 800元.
        for (int i = 1; i < 9; i++) {
            amounts.add(i + "00元");
        }
        typeAdapter.setNewData(amounts);
    }

    @OnClick({R.id.layout_qq, R.id.layout_alipay, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_qq:
                rbQq.setChecked(true);
                break;
            case R.id.layout_alipay:
                rbAli.setChecked(true);
                break;
            case R.id.confirm:
                // Only an empty field is rejected; input made only of spaces passes this check.
                if (TextUtils.isEmpty(editAccountNumber.getText().toString())) {
                    ToastUtils.showShortToast("充值账号不能为空");
                } else {
                    // Any state other than QQ checked, including neither radio checked, goes to
                    // the Alipay page.
                    if (rbQq.isChecked()) {
                        WebViewActivity.start(mContext, "QQ充值", "https://qpay.qq.com/",
                                0);
                    } else {
                        WebViewActivity.start(mContext, "支付宝充值", "https://auth.alipay.com/login/index.htm",
                                0);
                    }
                }


                break;
        }
    }
}
