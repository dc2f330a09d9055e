/*
 * A dialog button listener that confirms the given JavaScript result, so the page's confirm()
 * returns true.
 */
package com.talrotor.apollo.cms.widget

import android.content.DialogInterface
import android.webkit.JsResult

internal class JsConfirmOkListener(private val result: JsResult) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        result.confirm()
    }
}
