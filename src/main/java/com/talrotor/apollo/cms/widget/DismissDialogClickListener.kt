/*
 * Click listener that dismisses its dialog, used for taps on a dialog's root view.
 */
package com.talrotor.apollo.cms.widget

import android.app.Dialog
import android.view.View

/**
 * Dismiss Dialog
 */
class DismissDialogClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
