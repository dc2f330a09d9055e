package com.frame.base.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.arialyy.aria.core.Aria;
import com.frame.R;
import com.frame.base.BasePresenter;
import com.frame.bean.BaseBean;
import com.frame.bean.EventBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A request screen with pull-to-refresh (the layout's frame_refreshLayout, when it has one): a
 * pull calls onRefreshRequest, and the spinner stops when a request ends. Screens can also take
 * EventBus events (isRegisterEventBus, receiveStickyEvent) and Aria download callbacks
 * (isUseDownload) while they exist.
 */
public abstract class BaseSwipeActivity<P extends BasePresenter, B extends BaseBean> extends BaseRequestActivity<P, B> {

    public SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onViewsBound(Bundle savedInstanceState) {
        super.onViewsBound(savedInstanceState);
        mSwipeRefreshLayout = findViewById(R.id.frame_refreshLayout);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeResources(R.color.frame_title_bar);
            mSwipeRefreshLayout.setOnRefreshListener(this::onRefreshRequest);
        }
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        if (isUseDownload()) {
            Aria.download(this).register();
        }
    }

    /** A pull on the list: send the screen's requests again. */
    protected abstract void onRefreshRequest();

    /** Whether the screen takes EventBus events (receiveStickyEvent) from creation to destruction. */
    public boolean isRegisterEventBus() {
        return false;
    }

    /**
     * An EventBean posted on the EventBus (sticky or not), on the main thread. Only screens that
     * register (isRegisterEventBus) get it.
     */
    protected void receiveStickyEvent(EventBean event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventBean(EventBean event) {
        // A sticky event is handled once: it is taken off so later screens do not get it again.
        EventBus.getDefault().removeStickyEvent(event);
        receiveStickyEvent(event);
    }

    /** Whether the screen gets Aria's download callbacks (its @Download methods). */
    protected boolean isUseDownload() {
        return false;
    }

    protected void stopRefreshing() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        stopRefreshing();
    }

    @Override
    public void refreshView() {
        super.refreshView();
        stopRefreshing();
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        stopRefreshing();
    }

    @Override
    public void showNetErrorView() {
        super.showNetErrorView();
        stopRefreshing();
    }

    @Override
    public void showServerErrorView(String msg) {
        super.showServerErrorView(msg);
        stopRefreshing();
    }

    @Override
    public void requestFail(B data, Object tag) {
        super.requestFail(data, tag);
        stopRefreshing();
    }

    @Override
    public void requestError(Throwable throwable, Object tag) {
        super.requestError(throwable, tag);
        stopRefreshing();
    }

    @Override
    protected void onDestroy() {
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (isUseDownload()) {
            Aria.download(this).unRegister();
        }
        super.onDestroy();
    }
}
