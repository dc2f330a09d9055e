/*
 * Reports countdown progress for the item identified by md5 to the save-play-status endpoint.
 * CoinsStatusCallback then decides the follow-up action.
 */
package com.talrotor.apollo.page.presenter

import app.ad.network.ApiClient
import app.ad.network.callback.RxSchedulers
import app.usersettings.UserSettings
import com.talrotor.apollo.page.callback.ActionListener
import com.talrotor.apollo.page.callback.CountdownListener

class PlayStatusPresenter(val view: ActionListener) : CountdownListener {

    override fun onCountdownTick(l: Long, md5: String) {
        // A value of 0 sends nothing, so that tick causes no follow-up action in the view.
        if (l == 0L) return
        ApiClient.appWallInfoApi.savePlayStatus("https://api.example/scorewall/savePlayStatus",
                md5,
                l.toString(),
                UserSettings.getAppwallAppKey()
        )
                .compose(RxSchedulers.transformer())
                .subscribe(CoinsStatusCallback(this))
    }
}
