package com.talrotor.apollo.page.news.ui.activity

import core.sdk.app.common.net.rx.BaseCallback
import core.sdk.app.common.util.MessageBus

internal class TabUpdateCallback : BaseCallback<Any?>() {

    override fun onSuccess(t: Any?) {
        // Tells listeners the tab data changed. Errors send no message.
        MessageBus.getInstance().post("update_tab_info", true)
    }

    override fun onError(e: Throwable, code: String, errorMsg: String) {

    }
}
