/*
 * Advances the web presenter's timing once per timer tick and submits the coin request once enough
 * ticks have passed.
 */
package com.talrotor.apollo.page.presenter

import android.util.Log
import app.netinfo.RxTimer

class ProgressTimerCallback(private val presenter: AppWallWebPresenter, private val url: String?) : RxTimer.TimerCallback {

    override fun onTick(tick: Long) {
        // Only the first tick after startTimer finds TIMING, so it moves state to READY.
        if (presenter.state == presenter.STATE_TIMING) {
            presenter.state = presenter.STATE_READY
        }

        presenter.progressCount++
        presenter.renderView()
        Log.d("AppWallWebPresenter", "progress:" + presenter.progressCount)

        // With delay 5, the fifth tick reaches 5, stops the timer and then submits once. If state
        // is no longer READY, ticks keep counting without submitting.
        if (presenter.progressCount >= presenter.delay && presenter.state == presenter.STATE_READY) {
            presenter.stopTimer()
            presenter.submitCoinRequest(url)
        }
    }
}
