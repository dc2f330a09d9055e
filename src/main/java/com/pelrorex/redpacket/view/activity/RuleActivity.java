/*
 * Loads the web page whose address arrives in the intent extra url and shows it under a fixed
 * title.
 */
package com.pelrorex.redpacket.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.frame.base.activity.BaseActivity;
import com.pelrorex.redpacket.R;
import com.pelrorex.redpacket.other.BaseWebView;

/**
 * 摇红包规则页
 */
public class RuleActivity extends BaseActivity {

    @BindView(R.id.wb_rule)
    BaseWebView wbRule;

    /**
     * Unlike a builder that only returns an Intent, this method starts the activity itself.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, RuleActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The address is passed to loadUrl as read from the intent, including a null when the
        // extra is missing.
        String url = getIntent().getStringExtra("url");
        wbRule.initSettings(false);
        wbRule.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web view's history first; the activity finishes only when there
        // is no earlier page.
        if (wbRule.canGoBack()) {
            wbRule.goBack();
        } else finish();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitleBar("摇红包规则");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_rule;
    }

}
