/*
 * Forwards the click to the wrapped listener first and then dismisses, so the callback runs while
 * the dialog is still showing.
 */
package com.talrotor.apollo.cms.widget

import android.app.Dialog
import android.view.View

/**
 * Play fail listener
 */
class PlayFailButtonClickListener(private val listener: View.OnClickListener, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.onClick(v)
        dialog.dismiss()
    }

}
