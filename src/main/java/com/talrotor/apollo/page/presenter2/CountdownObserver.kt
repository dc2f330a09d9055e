/*
 * Handles ReadTimerPresenter's one-second ticks. It hands its Disposable to the owner so that
 * stopCountdown can cancel the interval. On each tick it either advances owner.readSecond and
 * shows the updated description, or stops and reports once the total is reached.
 */
package com.talrotor.apollo.page.presenter2

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class CountdownObserver internal constructor(val owner: ReadTimerPresenter) : Observer<Any> {
    override fun onNext(value: Any) {
        onTick((value as Number).toLong())
    }

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
        owner.disposable = d
    }

    fun onTick(tick: Long) {
        // The emitted value is not used. With totalSeconds 3, ticks show 1, 2 and 3, and the
        // fourth tick stops and reports.
        if (owner.totalSeconds == owner.readSecond) {
            owner.stopCountdown()
            owner.reportReadTime()
        } else {
            owner.readSecond += 1
            owner.mView?.onHotWordClick(
                owner.description.replace("{readSecond}", owner.readSecond.toString())
            )
        }
    }

    override fun onError(e: Throwable) {
    }
}
