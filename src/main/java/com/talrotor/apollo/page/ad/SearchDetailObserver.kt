package com.talrotor.apollo.page.ad

import app.ad.manager.core.listener.ResultListener
import app.ad.sdk.core.network.rx.BaseObserver
import com.talrotor.apollo.cms.model.SearchEntity

/**
 * Passes the first hot word of the search info on; an answer without one, or an error, passes
 * nothing.
 */
internal class SearchDetailObserver(private val listener: ResultListener<SearchEntity.Detail>) :
    BaseObserver<SearchEntity>() {

    override fun handleResult(data: SearchEntity?) {
        val detail = data?.detail?.firstOrNull() ?: return
        listener.onResult(0, detail)
    }

    override fun handleError(throwable: Throwable?, code: String?, msg: String?) {}
}
