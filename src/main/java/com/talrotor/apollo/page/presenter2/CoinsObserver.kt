/*
 * Receives the read-coins response requested by ReadTimerPresenter.reportReadTime. It passes the
 * revenue to the view's onKeywordSelected, or an empty string when the entity or its revenue is
 * null. Errors produce no view call.
 */
package com.talrotor.apollo.page.presenter2

import app.ad.sdk.core.network.rx.BaseObserver
import com.talrotor.apollo.cms.model.CoinsEntity

class CoinsObserver internal constructor(private val presenter: ReadTimerPresenter) :
    BaseObserver<CoinsEntity>() {
    override fun handleResult(coinsEntity: CoinsEntity?) {
        presenter.mView?.onKeywordSelected(coinsEntity?.revenue ?: "")
    }

    override fun handleError(e: Throwable?, code: String?, msg: String?) {}
}
