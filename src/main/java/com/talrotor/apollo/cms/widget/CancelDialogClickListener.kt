/*
 * Dismisses the given dialog on click, but does nothing when the activity is null, destroyed or
 * finishing.
 */
package com.talrotor.apollo.cms.widget

import android.app.Activity
import android.app.Dialog
import android.view.View

/**
 * Cancel Dialog click listener
 */
class CancelDialogClickListener(private val activity: Activity?, private val dialog: Dialog?) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            return
        }
        dialog?.dismiss()
    }
}
