/*
 * Timer callback that lowers the owner's leftSeconds by one per tick, stopping at zero, and
 * redraws the countdown. Once formatCountdown leaves minutes and seconds both 0, it cancels
 * RxTimer and sets the text to "领取".
 */
package com.talrotor.apollo.page.news.presenter

import app.netinfo.RxTimer

internal class CountdownListener(val owner: DateCoinsView) : RxTimer.TimerCallback {
    override fun onTick(countDownLeftTime: Long) {
        if (owner.leftSeconds > 0) {
            --owner.leftSeconds
        }
        owner.dateText?.text = owner.formatCountdown()
        if (owner.minutes == 0L && owner.seconds == 0L) {
            RxTimer.cancel()
            owner.dateText?.text = "领取"
        }
    }

}
