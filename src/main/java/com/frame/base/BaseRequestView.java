package com.frame.base;

/**
 * What a request built by BaseModel reports to. T is the answer type handed to requestSuccess and
 * requestFail (the bean class the request was posted with).
 */
public interface BaseRequestView<T> {

    /** LoadStyle VIEW or DIALOG_VIEW, first page: the request has started. */
    void showLoadingView();

    /** LoadStyle VIEW or DIALOG_VIEW, first page: the answer holds nothing (BaseBean.isEmpty). */
    void showEmptyView();

    /** LoadStyle VIEW or DIALOG_VIEW, first page: the request did not reach the server or its answer could not be read. */
    void showNetErrorView();

    /** LoadStyle VIEW or DIALOG_VIEW: an answer with content arrived, so the content is shown again. */
    void refreshView();

    /** LoadStyle DIALOG or DIALOG_VIEW: the request has started; msgType is the builder's message. */
    void showLoadingDialog(Object msgType, boolean isCancelAble);

    /** LoadStyle DIALOG or DIALOG_VIEW: the request has ended. */
    void dismissLoadingDialog();

    /** The server answered error -100: the member token has expired. */
    void tokenOverdue();

    /** The server answered error 0. page is the request's "PagedIndex" parameter, 0 when it has none. */
    void requestSuccess(T data, BaseModel.LoadMode loadMode, Object tag, int page);

    /** The server answered another error; its reason is in data.msg. */
    void requestFail(T data, Object tag);

    /** The request failed on the way (network, HTTP status, unreadable answer). */
    void requestError(Throwable throwable, Object tag);

    /** LoadStyle VIEW or DIALOG_VIEW, first page: the server refused the request with this message. */
    void showServerErrorView(String msg);
}
