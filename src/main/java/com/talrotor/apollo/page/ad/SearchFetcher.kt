package com.talrotor.apollo.page.ad

import app.ad.manager.core.listener.ResultListener
import app.ad.network.ApiClient
import app.ad.network.callback.RxSchedulers
import app.ad.sdk.manager.AppContext
import app.usersettings.UserSettings
import com.talrotor.apollo.cms.model.SearchEntity

/**
 * Fetches the search info and hands its first hot word to the listener.
 */
object SearchFetcher {

    fun fetchSearchDetail(listener: ResultListener<SearchEntity.Detail>) {
        ApiClient.searchInfoApi.getSearchInfo(UserSettings.getSearchAppKey(AppContext.getInstance()))
            .compose(RxSchedulers.schedulers())
            .subscribe(SearchDetailObserver(listener))
    }
}
