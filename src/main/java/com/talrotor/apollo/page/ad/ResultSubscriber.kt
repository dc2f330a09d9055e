/*
 * Observer for a stream of OkHttp response bodies; onNext passes each body to handleResult, and
 * the other callbacks have empty bodies.
 */
package com.talrotor.apollo.page.ad

import io.reactivex.disposables.Disposable
import io.reactivex.Observer
import okhttp3.ResponseBody

internal class ResultSubscriber : Observer<ResponseBody> {

    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(body: ResponseBody) {
        handleResult(body)
    }

    fun handleResult(body: ResponseBody) {

    }

    override fun onError(e: Throwable) {

    }

}
