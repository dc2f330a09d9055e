/*
 * A dialog button listener that confirms the given JavaScript alert result, which releases the
 * waiting page script.
 */
package com.talrotor.apollo.cms.widget

import android.content.DialogInterface
import android.webkit.JsResult

internal class JsAlertClickListener(private val result: JsResult) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        result.confirm()
    }
}
