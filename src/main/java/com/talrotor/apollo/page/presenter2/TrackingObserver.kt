/*
 * Sink for the tracking-URL responses from SearchPresenter. onNext forwards the body to
 * handleResponse, which has an empty body, and errors and completion are ignored.
 */
package com.talrotor.apollo.page.presenter2

import okhttp3.ResponseBody
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class TrackingObserver internal constructor() : Observer<ResponseBody> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(body: ResponseBody) {
        handleResponse(body)
    }

    /**
     * 接口返回数据
     */
    fun handleResponse(body: ResponseBody) {}
    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
