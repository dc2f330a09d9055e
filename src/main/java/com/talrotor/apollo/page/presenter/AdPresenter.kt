/*
 * Drives an ad list screen. Tab changes request a page of tasks and item clicks request ad
 * details, both through the shared app-wall API with the app key from user settings. Results come
 * back through AdListCallback and AdDetailCallback, which call back into this presenter's view.
 */
package com.talrotor.apollo.page.presenter

import app.ad.network.ApiClient
import app.ad.network.callback.RxSchedulers
import app.usersettings.UserSettings
import com.talrotor.apollo.cms.model.NewsEntity
import com.talrotor.apollo.page.callback.NewsActionListener
import com.talrotor.apollo.page.callback.NewsListView

class AdPresenter(private val type: Int, val view: NewsListView) : NewsActionListener {

    /**
     * Type 0 selects the task list endpoint and any other type selects the sign list endpoint. The
     * page number is sent as text.
     */
    override fun onTabChanged(refresh: Boolean, page: Int) {
        val url = if (type == 0) {
            "task/v1/getTasklist"
        } else {
            "scorewall/getSignPkList"
        }
        ApiClient.appWallInfoApi.getTaskList(
                "https://api.example/$url",
                page.toString(),
                UserSettings.getAppwallAppKey()
        )
                .compose(RxSchedulers.transformer())
                .subscribe(AdListCallback(this, refresh))
    }

    /**
     * The clicked entity goes into the callback so its display fields can be copied onto the
     * fetched detail.
     */
    override fun onNewsClick(entity: NewsEntity?, md5: String) {
        ApiClient.appWallInfoApi.getAdDetails(
                "https://api.example/scorewall/getAdDetails",
                entity?.pkg,
                md5,
                UserSettings.getAppwallAppKey()
        )
                .compose(RxSchedulers.transformer())
                .subscribe(AdDetailCallback(this, entity))
    }

}
