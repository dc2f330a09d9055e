package com.talrotor.apollo.page.news.presenter

import app.ad.sdk.core.network.callback.BaseCallback
import com.talrotor.apollo.cms.model.DateCoins

class DateCoinsCallback internal constructor(private val presenter: DateCoinsPresenter) : BaseCallback<DateCoins>() {
    /**
     * A failure passes null, which hides the whole date-coins layout.
     */
    override fun onSuccess(data: DateCoins) {
        presenter.view.showDateCoins(data)
    }

    override fun onFailure(e: Throwable, code: String, msg: String) {
        presenter.view.showDateCoins(null)
    }
}
