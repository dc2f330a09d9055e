/*
 * Delivers the first item of the news fetch sent by DateCoinsPresenter.onDestroy to the result
 * popup. An empty or null list and any request failure deliver null instead, so the view gets one
 * call either way.
 */
package com.talrotor.apollo.page.news.presenter

import app.ad.network.callback.ApiCallback
import com.talrotor.apollo.cms.model.NewsEntity

class NewsCallback internal constructor(private val presenter: DateCoinsPresenter) : ApiCallback<List<NewsEntity>>() {
    override fun onSuccess(news: List<NewsEntity>?) {
        if (news != null && news.size > 0) {
            val entity = news[0]
            presenter.view.showRewardNews(entity)
        } else {
            presenter.view.showRewardNews(null)
        }
    }

    override fun onFailure(e: Throwable, code: String, msg: String) {
        presenter.view.showRewardNews(null)
    }
}
