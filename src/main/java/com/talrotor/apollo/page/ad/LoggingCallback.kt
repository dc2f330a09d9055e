/*
 * Callback that writes a debug log entry on success and on error, without using the data or error
 * arguments.
 */
package com.talrotor.apollo.page.ad

import app.ad.network.callback.BaseCallback
import app.netinfo.LogUtil

internal class LoggingCallback : BaseCallback<Any>() {
    override fun onSuccess(data: Any?) {
        LogUtil.logDebug("", "")
    }

    override fun onError(error: Throwable?, tag: String?, msg: String?) {
        LogUtil.logDebug("", "")
    }
}
