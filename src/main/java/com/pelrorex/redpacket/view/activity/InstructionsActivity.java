package com.pelrorex.redpacket.view.activity;

import android.app.Activity;
import android.os.Bundle;

import com.frame.base.activity.BaseActivity;
import com.pelrorex.redpacket.R;

/**
 * The usage instructions. While it is open, mActivity holds it, so that the splash's error dialog
 * can close it together with the splash.
 */
public class InstructionsActivity extends BaseActivity {

    public static Activity mActivity;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_instructions;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mActivity = this;
        initTitleBar("使用说明");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }
}
