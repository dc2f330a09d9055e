/*
 * Splits a search-info response into independent view calls. Each field that is present triggers
 * its own call, so any subset of them may fire. A null entity or an error produces no call at all.
 */
package com.talrotor.apollo.page.presenter2

import android.text.TextUtils
import app.ad.sdk.core.network.rx.BaseObserver
import com.talrotor.apollo.cms.model.SearchEntity

class SearchObserver internal constructor(private val presenter: SearchPresenter) :
    BaseObserver<SearchEntity>() {
    override fun handleResult(searchEntity: SearchEntity?) {
        searchEntity?.let {
            if (!TextUtils.isEmpty(it.total_coins)) {
                presenter.mView?.onSuggest(it.total_coins)
            }
            // A null award_limit counts as 0 and skips loadPage. A null award_num is sent as 0, so
            // null and 5 give loadPage(0, 5).
            if ((it.award_limit ?: 0) > 0) {
                presenter.mView?.loadPage(it.award_num ?: 0, it.award_limit ?: 0)
            }
            if (!TextUtils.isEmpty(it.desc)) {
                presenter.mView?.onSearch(it.desc)
            }
            if (it.detail != null && (it.detail?.size ?: 0) > 0) {
                presenter.mView?.showSuggestions(it.detail) //搜索消息
            }
        }
    }

    override fun handleError(e: Throwable?, code: String?, msg: String?) {}
}
