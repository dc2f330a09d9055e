package com.frame.base;

/**
 * Base of the presenters: holds the view the requests report to.
 */
public class BasePresenter<V extends BaseRequestView> {

    protected V mView;

    public BasePresenter(V view) {
        this.mView = view;
    }

    /** A request builder that reports to this presenter's view. */
    protected BaseModel.Builder createRequestBuilder() {
        return new BaseModel.Builder(mView);
    }
}
