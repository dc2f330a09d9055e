/*
 * Runnable that sends one ad award request for a loaded web page. It combines the activity's
 * slotId (empty if null), its sid as text, the user's app key and the MD5 hex of webUrl. The
 * result goes to a CoinRewardCallback that holds this task, which is why activity is internal.
 */
package com.talrotor.apollo.page.news.ui.activity

import app.ad.network.NewsApiClient
import app.ad.network.callback.RxSchedulers
import app.usersettings.UserSettings
import app.netinfo.DisplayUtils

internal class AdWebRequestTask(internal val activity: AdWebActivity, private val webUrl: String) : Runnable {

    override fun run() {
        NewsApiClient.apiAdInfoApi
                .adAward(
                        activity.slotId ?: "",
                        activity.sid.toString(),
                        UserSettings.getUgcAppKey(),
                        DisplayUtils.md5Hex(webUrl))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(CoinRewardCallback(this))
    }
}
