/*
 * Shows a money amount that the caller passes in the intent.
 */
package com.pelrorex.redpacket.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.base.activity.BaseActivity;
import com.pelrorex.redpacket.R;

/**
 * 红包领取页
 */
public class RedPacketActivity extends BaseActivity {

    @BindView(R.id.money)
    TextView moneyTv;

    /**
     * Only builds the Intent with the amount under PARAMS_MONEY; the caller must start it.
     */
    public static Intent start(Context context, double money) {
        Intent intent = new Intent(context, RedPacketActivity.class);
        intent.putExtra("PARAMS_MONEY", money);
        return intent;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitleBar(getResString(R.string.application_name));
        // A missing extra falls back to 0.
        double money = getIntent().getDoubleExtra("PARAMS_MONEY", 0);
        // Concatenating the double keeps its Java text form, so 5 shows as 5.0 and a missing
        // amount as 0.0.
        moneyTv.setText(money + "");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_red_packet;
    }

}
