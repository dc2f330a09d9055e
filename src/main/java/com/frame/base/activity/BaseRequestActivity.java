package com.frame.base.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.frame.R;
import com.frame.base.BaseModel;
import com.frame.base.BasePresenter;
import com.frame.base.BaseRequestView;
import com.frame.base.LoadStateViews;
import com.frame.bean.BaseBean;
import com.frame.common.LoginUtils;
import com.frame.common.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Base of the screens that send requests: creates the presenter (setPresenter) and the permission
 * helper before init, colours the status bar, and answers the request callbacks that the screen
 * does not handle itself: the loading / empty / error views over the content (a tap on the empty
 * or error view calls reRequest), a toast for a refused or failed request, and a logout and
 * restart (to sign in again) when the member token has expired.
 *
 * @param <P> the screen's presenter
 * @param <B> the answer type of its requests
 */
public abstract class BaseRequestActivity<P extends BasePresenter, B extends BaseBean> extends BaseActivity
        implements BaseRequestView<B> {

    public P mPresenter;
    protected RxPermissions rxPermissions;
    private LoadStateViews loadStateViews;

    @Override
    protected void onViewsBound(Bundle savedInstanceState) {
        super.onViewsBound(savedInstanceState);
        mPresenter = setPresenter();
        rxPermissions = new RxPermissions(this);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    protected abstract P setPresenter();

    /** Sends the screen's requests again (a tap on the empty or error view). */
    protected abstract void reRequest();

    /** Whether initImmersionBar runs; screens that keep the system's status bar return false. */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /** A status bar in the title bar's colour, above the content. */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.frame_title_bar)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * For screens whose header runs under the status bar: a see-through status bar, and headView
     * (an empty view at the top of the layout) sized to it, so the content starts below it.
     */
    protected void resetImmersionBar(View headView) {
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.transparent)
                .fitsSystemWindows(false)
                .init();
        if (headView != null) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            ViewGroup.LayoutParams lp = headView.getLayoutParams();
            lp.height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
            headView.setLayoutParams(lp);
        }
    }

    private LoadStateViews loadStateViews() {
        if (loadStateViews == null) {
            FrameLayout content = findViewById(android.R.id.content);
            loadStateViews = new LoadStateViews(content, findViewById(R.id.titlebar), this::reRequest);
        }
        return loadStateViews;
    }

    @Override
    public void showLoadingView() {
        loadStateViews().showLoading();
    }

    @Override
    public void showEmptyView() {
        loadStateViews().showEmpty();
    }

    @Override
    public void showNetErrorView() {
        loadStateViews().showError(null);
    }

    @Override
    public void showServerErrorView(String msg) {
        loadStateViews().showError(msg);
    }

    @Override
    public void refreshView() {
        if (loadStateViews != null) loadStateViews.showContent();
    }

    @Override
    public void tokenOverdue() {
        ToastUtils.showShortToast(getResString(R.string.frame_token_overdue));
        LoginUtils.logout(mContext, true);
    }

    @Override
    public void requestFail(B data, Object tag) {
        ToastUtils.showShortToast(data.msg);
    }

    @Override
    public void requestError(Throwable throwable, Object tag) {
        ToastUtils.showShortToast(getResString(R.string.frame_request_error));
    }
}
