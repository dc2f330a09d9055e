/*
 * Handles the coin request reply. A nonzero coin count is shown as a reward, then status is
 * refetched for the same URL to set up the next cycle. An error with code 105 shows its message as
 * a toast.
 */
package com.talrotor.apollo.page.presenter

import android.text.TextUtils
import app.ad.sdk.manager.AppContext
import app.netinfo.DisplayUtils
import app.ad.network.callback.BaseCallback
import com.talrotor.apollo.cms.model.CoinEntity

class CoinsCallback(private val presenter: AppWallWebPresenter, private val url: String?) : BaseCallback<CoinEntity>() {
    override fun onSuccess(coinEntity: CoinEntity?) {
        // For example, coins "5" shows a reward of 5, while "0" or empty skips the reward but
        // still refetches.
        if (coinEntity != null && !TextUtils.isEmpty(coinEntity.coins) && !TextUtils.equals(coinEntity.coins, "0")) {
            presenter.view.showCoinReward(Integer.parseInt(coinEntity.coins!!))
        }
        presenter.fetchAdStatus(url)
    }

    override fun onError(e: Throwable, code: String, msg: String) {
        if (TextUtils.equals("105", code)) {
            DisplayUtils.toast(AppContext.get(), msg)
        }
    }

}
