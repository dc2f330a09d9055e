/*
 * Handles the reply to an ad detail request by adding the first returned entity to the view, or
 * hiding the loading indicator when the reply is empty or the request fails.
 */
package com.talrotor.apollo.page.presenter

import app.ad.network.callback.BaseCallback
import com.talrotor.apollo.cms.model.NewsEntity

class AdDetailCallback(private val presenter: AdPresenter, private val entity: NewsEntity?) : BaseCallback<List<NewsEntity>>() {
    override fun onSuccess(response: List<NewsEntity>?) {
        showAdDetail(response)
    }


    private fun showAdDetail(data: List<NewsEntity>?) {
        if (data != null && data.isNotEmpty()) {
            // Only the first element is used. The clicked entity's start time, status, size and
            // description overwrite its own, and a null entity sets all four to null.
            data[0].startTime = entity?.startTime
            data[0].status = entity?.status
            data[0].size = entity?.size
            data[0].description = entity?.description
            presenter.view.addNews(data[0])
        } else {
            presenter.view.hideLoading()
        }
    }

    override fun onError(e: Throwable?, code: String?, msg: String?) {
        presenter.view.hideLoading()
    }
}
