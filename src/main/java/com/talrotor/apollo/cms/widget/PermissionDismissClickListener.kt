/*
 * Dismisses the permission dialog when its root view is tapped.
 */
package com.talrotor.apollo.cms.widget

import android.app.Dialog
import android.view.View

/**
 * Permission
 */
class PermissionDismissClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
