/*
 * Passes the status response from DateCoinsPresenter.onResume to the view. Any failure is reported
 * as null, which makes DateCoinsView.showDateCoins hide the reward area.
 */
package com.talrotor.apollo.page.news.presenter

import app.ad.network.callback.ApiCallback
import com.talrotor.apollo.cms.model.DateCoins

class DateCoinsCallback internal constructor(private val presenter: DateCoinsPresenter) : ApiCallback<DateCoins>() {
    override fun onSuccess(data: DateCoins) {
        presenter.view.showDateCoins(data)
    }

    override fun onFailure(e: Throwable, code: String, msg: String) {
        presenter.view.showDateCoins(null)
    }
}
