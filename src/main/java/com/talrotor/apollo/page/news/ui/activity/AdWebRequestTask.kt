package com.talrotor.apollo.page.news.ui.activity

import app.ad.network.NewsApiClient
import core.sdk.app.common.net.rx.RxSchedulers
import core.sdk.app.common.pref.SettingPreference
import core.sdk.app.common.util.Utils

/**
 * Runnable that asks for the ad reward for one page URL. The result goes to CoinRewardCallback,
 * which gets this task.
 */
internal class AdWebRequestTask(private val activity: AdWebActivity, private val webUrl: String) : Runnable {

    override fun run() {
        NewsApiClient.adInfoApi
                .adAward(
                        activity.slotId ?: "",
                        activity.sid.toString(),
                        SettingPreference.getUgcAppKey(),
                        Utils.md5(webUrl))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(CoinRewardCallback(this))
    }
}
