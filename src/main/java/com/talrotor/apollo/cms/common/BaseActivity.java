/*
 * Base Activity for SDK screens. onCreate removes the title bar and closes the screen when the SDK
 * context is not set. It then sets the context field and a light status bar, inflates the layout
 * when getLayoutId is non-zero, and calls beforeSetContent, initData and initListener in that
 * order.
 */
package com.talrotor.apollo.cms.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.ad.sdk.manager.AppContext;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.talrotor.apollo.cms.widget.StatusBarUtils;

/**
 * Activity基类
 */
public abstract class BaseActivity extends RxAppCompatActivity implements View.OnClickListener {


    protected boolean ready = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is added, otherwise Android throws, so
        // it comes before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Without an SDK context the Activity finishes and returns, so no layout or hook runs.
        if (AppContext.getContext() == null) {
            finish();
            return;
        }
        initContext();
        // A layout id of 0 skips setContentView, leaving the subclass to build its views in the
        // hooks.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        beforeSetContent();
        initData();
        initListener();
    }

    public void initContext() {
        context = this;
        StatusBarUtils.setLightStatusBar(this);
    }

    protected void beforeSetContent() {

    }

    public void initListener() {

    }


    public abstract int getLayoutId();

    public abstract void initData();

    /**
     * Set to this in initContext; getContext returns this directly.
     */
    public Context context;

    public Context getContext() {
        return this;
    }
}
