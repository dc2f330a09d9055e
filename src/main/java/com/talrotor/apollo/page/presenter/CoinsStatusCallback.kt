/*
 * Turns a play status reply into a view action. Status "2" passes the coins text to onActionUrl,
 * and any other status, a null reply or an error calls onAction.
 */
package com.talrotor.apollo.page.presenter

import android.text.TextUtils
import app.ad.network.callback.BaseCallback
import com.talrotor.apollo.cms.model.CoinsEntity

class CoinsStatusCallback(private val presenter: PlayStatusPresenter) : BaseCallback<CoinsEntity>() {


    override fun onSuccess(coinsEntity: CoinsEntity?) {
        if (coinsEntity != null && TextUtils.equals("2", coinsEntity.status)) {
            presenter.view.onActionUrl(coinsEntity.coins ?: "")
        } else {
            presenter.view.onAction()
        }
    }

    override fun onError(e: Throwable?, code: String?, msg: String?) {
        presenter.view.onAction()
    }


}
