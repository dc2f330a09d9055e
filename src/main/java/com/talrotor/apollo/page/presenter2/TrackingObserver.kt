package com.talrotor.apollo.page.presenter2

import h.Q
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Swallows errors and completion, so a failed tracking hit never reaches the caller.
 */
class TrackingObserver internal constructor() : Observer<Q> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(body: Q) {
        handleResponse(body)
    }

    /**
     * 接口返回数据
     */
    fun handleResponse(body: Q) {}
    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
