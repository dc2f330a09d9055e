/*
 * Opens the system app-details settings for this app from the storage-permission dialog's positive
 * button, where the user can grant storage access.
 */
package app.netinfo

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.ad.sdk.manager.AppContext

class SettingsDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.addCategory("android.intent.category.DEFAULT")
        intent.data = Uri.parse("package:" + AppContext.get()?.getPackageName())
        // The application context needs a new task to start an activity; the next two flags keep
        // the settings screen out of history and recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        AppContext.get().startActivity(intent)
    }
}
