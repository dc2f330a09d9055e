/*
 * Shows the activity_guide layout with no setup or data loading; onKnowClick finishes it.
 */
package com.pelrorex.redpacket.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.frame.base.activity.BaseActivity;
import com.pelrorex.redpacket.R;

/**
 * A one-page guide; "我知道了" (tv_know, bound by GuideActivity_ViewBinding) closes it.
 */
public class GuideActivity extends BaseActivity {

    TextView tv_know;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_guide;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
    }

    /**
     * Finishing returns to the screen below it in the back stack.
     */
    public void onKnowClick() {
        finish();
    }
}
