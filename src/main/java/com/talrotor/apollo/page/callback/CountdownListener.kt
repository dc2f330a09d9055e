/*
 * Callback that receives a countdown's remaining time along with a label to display.
 */
package com.talrotor.apollo.page.callback

interface CountdownListener {
    fun onCountdownTick(timeLeft: Long, label: String)
}
