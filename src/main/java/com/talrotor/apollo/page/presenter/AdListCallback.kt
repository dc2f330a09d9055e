/*
 * Filters a fetched ad list and hands it to the view together with the refresh flag given at
 * construction. A null list or a failed request switches the view to loading instead.
 */
package com.talrotor.apollo.page.presenter

import app.netinfo.LogUtil
import app.ad.network.callback.BaseCallback
import com.talrotor.apollo.cms.model.NewsEntity

class AdListCallback(private val presenter: AdPresenter, private val refresh: Boolean) : BaseCallback<List<NewsEntity>>() {

    override fun onSuccess(data: List<NewsEntity>?) {
        removeCompleted(data)
    }

    private fun removeCompleted(data: List<NewsEntity>?) {
        // size >= 0 holds for any list, so only null reaches showLoading. An empty list still goes
        // to showNewsList.
        if (data != null && data.size >= 0) {
            val newData = ArrayList<NewsEntity>()
            for (item in data) {
                // Entries whose playStatus.status is 2 are dropped. A null playStatus compares as
                // not 2, so those items are kept.
                if (item?.playStatus?.status != 2) {
                    newData.add(item)
                }
            }
            presenter.view.showNewsList(newData, refresh)
        } else {
            presenter.view.showLoading()
        }
    }

    override fun onError(e: Throwable?, code: String?, msg: String?) {
        LogUtil.logDebug("AdManager", "code:$code msg:$msg")
        presenter.view.showLoading()
    }
}
