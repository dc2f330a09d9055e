package com.talrotor.apollo.page.news.presenter

import app.ad.sdk.core.netinfo.CountdownTimer

internal class CountdownListener(val owner: DateCoinsView) : CountdownTimer.OnTickListener {
    override fun onTick(countDownLeftTime: Long) {
        // The count stops at 0 and never goes negative. The end is detected through the minutes
        // and seconds set by formatCountdown.
        if (owner.leftSeconds > 0) {
            --owner.leftSeconds
        }
        owner.dateText?.text = owner.formatCountdown()
        if (owner.minutes == 0L && owner.seconds == 0L) {
            CountdownTimer.stop()
            // RewardClickListener checks for this exact text to treat the button as claimable.
            owner.dateText?.text = "领取"
        }
    }

}
