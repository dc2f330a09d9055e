package com.frame.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.frame.R;
import com.frame.base.BasePresenter;
import com.frame.base.BaseRequestView;
import com.frame.base.LoadStateViews;
import com.frame.bean.BaseBean;
import com.frame.common.LoginUtils;
import com.frame.common.ToastUtils;
import com.frame.view.LoadingDialog;

/**
 * Base of the fragments that send requests: inflates getLayoutID(), binds its views
 * (ButterKnife), creates the presenter (setPresenter), then calls init and initData. Like
 * BaseRequestActivity it answers the request callbacks the fragment does not handle: the loading /
 * empty / error views over its content (a tap on the empty or error view calls reRequest), the
 * loading dialog, a toast for a refused or failed request, a logout and restart (to sign in
 * again) when the member token has expired.
 */
public abstract class BaseRequestFragment<P extends BasePresenter, B extends BaseBean> extends Fragment
        implements BaseRequestView<B> {

    /** The activity the fragment is attached to. */
    protected Activity mActivity;
    public P mPresenter;
    private Unbinder unbinder;
    private LoadStateViews loadStateViews;
    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The content sits in a frame so the loading / empty / error views can be laid over it.
        FrameLayout frame = new FrameLayout(inflater.getContext());
        View content = inflater.inflate(getLayoutID(), frame, false);
        frame.addView(content);
        unbinder = ButterKnife.bind(this, content);
        loadStateViews = new LoadStateViews(frame, null, this::reRequest);
        mPresenter = setPresenter();
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(savedInstanceState);
        initData();
    }

    protected abstract int getLayoutID();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract P setPresenter();

    /** Sends the fragment's requests again (a tap on the empty or error view). */
    protected abstract void reRequest();

    @Override
    public void showLoadingView() {
        loadStateViews.showLoading();
    }

    @Override
    public void showEmptyView() {
        loadStateViews.showEmpty();
    }

    @Override
    public void showNetErrorView() {
        loadStateViews.showError(null);
    }

    @Override
    public void showServerErrorView(String msg) {
        loadStateViews.showError(msg);
    }

    @Override
    public void refreshView() {
        loadStateViews.showContent();
    }

    @Override
    public void showLoadingDialog(Object msgType, boolean isCancelAble) {
        if (mActivity == null || mActivity.isFinishing()) return;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mActivity);
        }
        loadingDialog.setLoadingText(msgType == null || TextUtils.isEmpty(msgType.toString())
                ? getString(R.string.frame_loading) : msgType.toString());
        loadingDialog.setDismissible(isCancelAble);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void tokenOverdue() {
        ToastUtils.showShortToast(getString(R.string.frame_token_overdue));
        LoginUtils.logout(mActivity, true);
    }

    @Override
    public void requestFail(B data, Object tag) {
        ToastUtils.showShortToast(data.msg);
    }

    @Override
    public void requestError(Throwable throwable, Object tag) {
        ToastUtils.showShortToast(getString(R.string.frame_request_error));
    }

    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
