/*
 * Dismisses the dialog, if any, before calling the wrapped listener with the same clicked view.
 */
package com.talrotor.apollo.cms.widget

import android.app.Dialog
import android.view.View

/**
 * Dismiss And Callback
 */
class DismissAndCallbackClickListener(private val dialog: Dialog?, private val listener: View.OnClickListener) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog?.dismiss()
        listener.onClick(v)
    }
}
