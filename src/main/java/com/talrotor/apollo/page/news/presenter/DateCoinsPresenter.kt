/*
 * Issues the three network requests behind the reading-reward header. Each runs through
 * RxSchedulers.applySchedulers and is answered by a callback that calls back into the view. The
 * PageLifecycle methods serve as request triggers: onResume fetches the countdown status, onPause
 * claims coins, and onDestroy fetches a news item for the result popup.
 */
package com.talrotor.apollo.page.news.presenter

import app.ad.manager.AppConfig
import app.ad.network.NewsApiClient
import app.ad.network.ApiClient
import app.ad.network.callback.RxSchedulers
import app.usersettings.UserSettings
import com.talrotor.apollo.page.callback2.PageLifecycle
import com.talrotor.apollo.page.callback2.ReadRewardView

class DateCoinsPresenter(internal val view : ReadRewardView) : PageLifecycle {
    override fun onResume() {
        val observable = ApiClient.newsInfoApi.fetchStatus(
            "api/sdk/v1/info/taStatus", UserSettings.getUgcAppKey()
        )
        observable.compose(RxSchedulers.applySchedulers())
            .subscribe(DateCoinsCallback(this))
    }

    override fun onPause() {
        val observable = ApiClient.newsInfoApi.getCoins(UserSettings.getUgcAppKey())
        observable.compose(RxSchedulers.applySchedulers())
            .subscribe(CoinsCallback(this))
    }

    override fun onDestroy() {
        // When fetchNews returns null, no request is made and NewsCallback is never called.
        NewsApiClient.fetchNews(AppConfig.newsChannel, UserSettings.getUgcAppKey())?.compose(
            RxSchedulers.applySchedulers()
        )
            ?.subscribe(NewsCallback(this))
    }

}
