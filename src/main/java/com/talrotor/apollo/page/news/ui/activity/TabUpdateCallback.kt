/*
 * When a tab change succeeds, this posts update_tab_info with value true on the event bus. Errors
 * are ignored.
 */
package com.talrotor.apollo.page.news.ui.activity

import app.ad.network.callback.BaseCallback
import app.netinfo.EventBus

internal class TabUpdateCallback : BaseCallback<Any?>() {

    override fun onSuccess(t: Any?) {
        EventBus.getInstance().post("update_tab_info", true)
    }

    override fun onError(e: Throwable, code: String, errorMsg: String) {

    }
}
