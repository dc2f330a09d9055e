/*
 * Opens the system Usage Access settings screen from the activity, then dismisses the permission
 * dialog so it is gone when the user returns.
 */
package com.talrotor.apollo.cms.widget

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.View

/**
 * Usage Access Click Listener
 */
class UsageAccessClickListener(private val activity: Activity, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
        dialog.dismiss()
    }
}
