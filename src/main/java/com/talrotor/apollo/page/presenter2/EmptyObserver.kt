/*
 * Observer that ignores every signal. SearchPresenter uses it for the event report, whose response
 * is never read.
 */
package com.talrotor.apollo.page.presenter2

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class EmptyObserver internal constructor() : Observer<Any> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(o: Any) {}
    override fun onError(e: Throwable) {}
    override fun onComplete() {}
}
