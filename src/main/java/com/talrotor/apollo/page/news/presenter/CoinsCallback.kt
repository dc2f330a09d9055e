/*
 * Receives the result of the coin claim sent by DateCoinsPresenter.onPause. On success it shows
 * the coin amount and refetches the countdown status. On failure it shows the code and message,
 * and only code "105" also refetches the status.
 */
package com.talrotor.apollo.page.news.presenter

import android.text.TextUtils
import app.ad.network.callback.ApiCallback
import com.talrotor.apollo.cms.model.CoinEntity

class CoinsCallback internal constructor(private val presenter: DateCoinsPresenter) : ApiCallback<CoinEntity>() {
    override fun onSuccess(entity: CoinEntity) {
        presenter.view.showRewardText(entity.coins)
        presenter.onResume()
    }

    override fun onFailure(e: Throwable, code: String, msg: String) {
        if (TextUtils.equals(code, "105")) {
            presenter.view.showRewardPair(code, msg)
            presenter.onResume()
        } else {
            presenter.view.showRewardPair(code, msg)
        }
    }
}
