package com.frame.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.frame.R;
import com.frame.common.ActivityStack;
import com.frame.view.LoadingDialog;

/**
 * Base of all screens: sets the layout of getLayoutID(), binds its views (ButterKnife), keeps the
 * screen in the ActivityStack, then calls init and initData. It also runs the title bar
 * (frame_title_bar: back button and title) and the loading dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** This screen, for the code that needs an Activity or a Context. */
    public Activity mContext;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityStack.getInstance().addActivity(this);
        setContentView(getLayoutID());
        unbinder = ButterKnife.bind(this);
        onViewsBound(savedInstanceState);
        init(savedInstanceState);
        initData();
    }

    /**
     * Called between binding the views and init; the base classes below set up their parts here.
     */
    protected void onViewsBound(Bundle savedInstanceState) {
    }

    protected abstract int getLayoutID();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void initData();

    /**
     * Shows title in the title bar; its back button closes the screen when needFinsh() allows.
     */
    protected void initTitleBar(String title) {
        TextView titleView = findViewById(R.id.app_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        View back = findViewById(R.id.img_finish);
        if (back != null) {
            back.setOnClickListener(v -> {
                if (needFinsh()) finish();
            });
        }
    }

    /**
     * Whether the title bar's back button closes the screen; screens that close themselves
     * (or ask first) return false.
     */
    public boolean needFinsh() {
        return true;
    }

    public String getResString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Shows the loading dialog with msgType as its text (the default text when null);
     * isCancelAble lets the user close it.
     */
    public void showLoadingDialog(Object msgType, boolean isCancelAble) {
        if (isFinishing()) return;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setLoadingText(msgType == null || TextUtils.isEmpty(msgType.toString())
                ? getResString(R.string.frame_loading) : msgType.toString());
        loadingDialog.setDismissible(isCancelAble);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The screen leaves the stack. It is not finished here: a closing screen's finish() has
        // already run, and a screen destroyed to be recreated (configuration change) must not end.
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
