package com.frame.base;

import com.frame.bean.BaseBean;
import com.frame.common.AppHelper;
import com.frame.common.GsonUtils;
import com.frame.config.GlobalConfig;
import com.frame.net.ApiService;
import com.frame.net.RetrofitManager;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * One request to the app's server, built with {@link Builder} and sent with {@link #post}.
 * <p>
 * The parameters are wrapped and signed by AppHelper.buildRequestParams and POSTed as JSON to
 * GlobalConfig.getCurrentUrl() + path. The answer is read into the given bean class and reported to
 * the view on the main thread: error 0 goes to requestSuccess, -100 to tokenOverdue, any other
 * error to requestFail, and a failure on the way (network, HTTP status, unreadable answer) to
 * requestError.
 * <p>
 * The load style picks what the view shows meanwhile: DIALOG the loading dialog, VIEW the
 * loading / empty / error views, DIALOG_VIEW both, NONE nothing. The views are only switched for a
 * FIRST load; a LOAD_MODE (next page) request leaves the shown list as it is.
 */
public class BaseModel {

    /** FIRST loads (or reloads) a screen's data; LOAD_MODE loads a further page of a list. */
    public enum LoadMode {
        FIRST, LOAD_MODE
    }

    public enum LoadStyle {
        NONE, DIALOG, VIEW, DIALOG_VIEW
    }

    /** The server's error code for an expired member token. */
    public static final int ERROR_TOKEN_OVERDUE = -100;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final BaseRequestView view;
    private final LoadStyle loadStyle;
    private final LoadMode loadMode;
    private final Object requestTag;
    private final Object msgType;
    private final boolean dialogCancel;
    private final Map<String, Object> params;

    private BaseModel(Builder builder) {
        this.view = builder.view;
        this.loadStyle = builder.loadStyle;
        this.loadMode = builder.loadMode;
        this.requestTag = builder.requestTag;
        this.msgType = builder.msgType;
        this.dialogCancel = builder.dialogCancel;
        this.params = builder.params;
    }

    private boolean usesDialog() {
        return loadStyle == LoadStyle.DIALOG || loadStyle == LoadStyle.DIALOG_VIEW;
    }

    private boolean usesViews() {
        return (loadStyle == LoadStyle.VIEW || loadStyle == LoadStyle.DIALOG_VIEW) && loadMode == LoadMode.FIRST;
    }

    /**
     * Sends the request; path is one of ApiUrls, clazz the bean the answer is read into.
     */
    @SuppressWarnings("unchecked")
    public void post(String path, final Class<? extends BaseBean> clazz) {
        if (usesDialog()) view.showLoadingDialog(msgType, dialogCancel);
        if (usesViews()) view.showLoadingView();

        // null when the phone permission is missing (AppHelper has told the user); nothing is sent.
        Map<String, Object> body = AppHelper.buildRequestParams(params);
        if (body == null) {
            onError(new IllegalStateException("request not sent: phone permission missing"));
            return;
        }
        RequestBody requestBody = RequestBody.create(JSON, new GsonBuilder().serializeNulls().create().toJson(body));
        RetrofitManager.getInstance().create(ApiService.class)
                .post(GlobalConfig.getCurrentUrl() + path, requestBody)
                .subscribeOn(Schedulers.io())
                .map(responseBody -> (BaseBean) GsonUtils.fromJson(responseBody.string(), clazz))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAnswer, this::onError);
    }

    @SuppressWarnings("unchecked")
    private void onAnswer(BaseBean bean) {
        if (usesDialog()) view.dismissLoadingDialog();
        if (bean.error == 0) {
            if (usesViews()) {
                if (bean.isEmpty()) view.showEmptyView();
                else view.refreshView();
            }
            view.requestSuccess(bean, loadMode, requestTag, page());
        } else if (bean.error == ERROR_TOKEN_OVERDUE) {
            if (usesViews()) view.refreshView();
            view.tokenOverdue();
        } else {
            if (usesViews()) view.showServerErrorView(bean.msg);
            view.requestFail(bean, requestTag);
        }
    }

    private void onError(Throwable throwable) {
        if (usesDialog()) view.dismissLoadingDialog();
        if (usesViews()) view.showNetErrorView();
        view.requestError(throwable, requestTag);
    }

    /** The page a list request asked for ("PagedIndex"), 0 for a request without pages. */
    private int page() {
        Object page = params.get("PagedIndex");
        return page instanceof Number ? ((Number) page).intValue() : 0;
    }

    public static class Builder {
        private final BaseRequestView view;
        private LoadStyle loadStyle = LoadStyle.NONE;
        private LoadMode loadMode = LoadMode.FIRST;
        /** Views switch on tag.toString(), so a request without a tag gets "". */
        private Object requestTag = "";
        private Object msgType;
        private boolean dialogCancel = true;
        private final Map<String, Object> params = new HashMap<>();

        public Builder(BaseRequestView view) {
            this.view = view;
        }

        public Builder setLoadStyle(LoadStyle loadStyle) {
            this.loadStyle = loadStyle;
            return this;
        }

        public Builder setLoadMode(LoadMode loadMode) {
            this.loadMode = loadMode;
            return this;
        }

        public Builder setRequestTag(Object requestTag) {
            this.requestTag = requestTag;
            return this;
        }

        /** The message of the loading dialog. */
        public Builder setMsgType(Object msgType) {
            this.msgType = msgType;
            return this;
        }

        /** Whether the loading dialog can be closed by the user (back key, touch outside). */
        public Builder setDialogCancel(boolean dialogCancel) {
            this.dialogCancel = dialogCancel;
            return this;
        }

        public Builder putParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder putAllParam(Map<String, ?> map) {
            params.putAll(map);
            return this;
        }

        public BaseModel create() {
            return new BaseModel(this);
        }
    }
}
