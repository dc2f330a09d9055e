/*
 * Dismisses the play-fail dialog when its root view is tapped, with no callback.
 */
package com.talrotor.apollo.cms.widget

import android.app.Dialog
import android.view.View

/**
 * Play fail
 */
class PlayFailDismissClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
