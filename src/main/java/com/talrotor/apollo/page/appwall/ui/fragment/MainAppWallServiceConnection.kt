/*
 * Gives MainAppWallFragment the bound AppStatusService, taken from the binder cast to
 * AppStatusService.LocalBinder, and sets it back to null when the service disconnects.
 */
package com.talrotor.apollo.page.appwall.ui.fragment

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.talrotor.apollo.page.appwall.service.AppStatusService

class MainAppWallServiceConnection(private val fragment: MainAppWallFragment) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        fragment.setStatusService((service as AppStatusService.LocalBinder).getService())
    }

    override fun onServiceDisconnected(name: ComponentName) {
        fragment.setStatusService(null)
    }
}
