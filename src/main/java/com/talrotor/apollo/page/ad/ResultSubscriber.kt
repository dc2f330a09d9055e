package com.talrotor.apollo.page.ad

import d.a.b.b_2
import d.a.w
import h.Q

internal class ResultSubscriber : w<Q> {

    override fun onComplete() {}

    override fun onSubscribe(d: b_2) {

    }

    /**
     * Every emitted body goes through handleResult; completion, subscription and errors are
     * ignored.
     */
    override fun onNext(body: Q) {
        handleResult(body)
    }

    fun handleResult(body: Q) {

    }

    override fun onError(e: Throwable) {

    }

}
