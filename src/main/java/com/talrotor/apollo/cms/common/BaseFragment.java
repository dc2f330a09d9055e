/*
 * Base fragment that inflates its layout into rootView. onCreateView calls beforeCreateView,
 * inflates only while rootView is null, and stores the activity in initView. onActivityCreated
 * then sets isViewCreated and calls initViews and initData. setUserVisibleHint records visibility
 * and routes to onVisible, which forwards to onVisibleLazy, or to onInvisible.
 */
package com.talrotor.apollo.cms.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {
    public Activity activity;

    // view是否已经创建好
    protected boolean isViewCreated = false;
    // 是否对用户可见
    protected boolean isVisibleToUser = false;

    /**
     * 初始化视图控件，将成员变量和控件ID绑定，并为控件添加事件监听
     */
    public abstract void initViews(View view);

    /**
     * 返回控件视图的布局ID
     */
    public abstract int getLayoutId();

    /**
     * 初始化数据
     */
    public void initData() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        beforeCreateView();
        // 防止创建重复view
        if (rootView == null && getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        // Runs even when rootView is null, so activity is captured either way.
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews and initData run on every onActivityCreated, including when rootView is
        // reused, so subclasses bind views again each time.
        isViewCreated = true;
        initViews(rootView);
        initData();
    }

    protected void beforeCreateView() {
    }

    protected void initView(View view) {
        activity = getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (this.isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }

    }

    protected void onVisible() {
        onVisibleLazy();
    }

    protected void onVisibleLazy() {
    }

    protected void onInvisible() {

    }
}
