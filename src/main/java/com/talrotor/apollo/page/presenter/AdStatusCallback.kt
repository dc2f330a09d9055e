/*
 * Applies a fetched ad status to AppWallWebPresenter. It stores status, delay and signature, picks
 * one of three alert renderings by alertRenderType, and requests coins at once when delay is
 * exactly 0. Errors are ignored.
 */
package com.talrotor.apollo.page.presenter

import app.ad.network.callback.BaseCallback
import com.talrotor.apollo.cms.model.AdStatusEntity

class AdStatusCallback(private val presenter: AppWallWebPresenter, private val url: String?) : BaseCallback<AdStatusEntity>() {
    override fun onSuccess(adStatusEntity: AdStatusEntity?) {
        if (adStatusEntity != null) {
            // Status and delay are stored before the alert is rendered because the first and third
            // renderings read them to decide whether to show a countdown. A render type outside 1
            // to 3 renders nothing.
            presenter.status = adStatusEntity.status ?: 0
            presenter.delay = adStatusEntity.delay ?: 0
            presenter.adSign = adStatusEntity.adSign
            when (adStatusEntity.alertRenderType) {
                1 -> presenter.showFirstAlert(adStatusEntity.alert ?: "")
                2 -> presenter.showSecondAlert(adStatusEntity.alert ?: "")
                3 -> presenter.showThirdAlert(adStatusEntity.alert ?: "")
            }
            // This tests the raw reply value, so a null delay sends no request even though the
            // presenter's delay was just set to 0.
            if (adStatusEntity.delay == 0) presenter.submitCoinRequest(url)
            presenter.renderType = adStatusEntity.alertRenderType ?: 0
            presenter.redirectReset = adStatusEntity.redirect_reset ?: 0

            presenter.timeTrigger = adStatusEntity.time_trigger ?: 0
        }
    }

    override fun onError(e: Throwable?, code: String?, msg: String?) {

    }


}
