/*
 * A dialog button listener that cancels the given JavaScript result, so the page's confirm()
 * returns false.
 */
package com.talrotor.apollo.cms.widget

import android.content.DialogInterface
import android.webkit.JsResult

internal class JsConfirmCancelListener(private val result: JsResult) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        result.cancel()
    }
}
