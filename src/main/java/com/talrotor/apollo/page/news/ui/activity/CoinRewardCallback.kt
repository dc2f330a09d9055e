/*
 * Handles the reply to a coin-reward request for an AdWebRequestTask. A non-empty coin amount
 * marks the host's activity as loaded and shows the coins dialog with the configured unit; a null
 * reply, an empty amount or an error shows nothing.
 */
package com.talrotor.apollo.page.news.ui.activity

import android.text.TextUtils
import app.ad.manager.AppConfig
import app.ad.network.callback.BaseCallback
import com.talrotor.apollo.cms.model.CoinEntity
import com.talrotor.apollo.cms.widget.DialogHelper

class CoinRewardCallback internal constructor(host: AdWebRequestTask) : BaseCallback<CoinEntity>() {
    private val host: AdWebRequestTask = host
    override fun onSuccess(coinRes: CoinEntity?) {
        if (coinRes != null && !TextUtils.isEmpty(coinRes.coins)) {
            host.activity.loaded = true
            DialogHelper.showCoinsDialog(
                host.activity, coinRes.coins
                    .toString(), AppConfig.unit
            )
        }
    }

    override fun onError(e: Throwable?, errorCode: String?, msg: String?) {}

}
