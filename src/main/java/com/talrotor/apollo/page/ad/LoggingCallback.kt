package com.talrotor.apollo.page.ad

import app.sdk.ad.core.network.callback.BaseCallback
import app.netinfo.AppLogger

/**
 * Logs on both success and error without looking at the result data.
 */
internal class LoggingCallback : BaseCallback<Any>() {
    override fun onSuccess(data: Any?) {
        AppLogger.log("", "")
    }

    override fun onError(error: Throwable?, tag: String?, msg: String?) {
        AppLogger.log("", "")
    }
}
