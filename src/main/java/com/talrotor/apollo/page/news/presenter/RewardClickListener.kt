/*
 * Handles taps on the reward area by reading dateText. When it shows "领取", the result popup opens
 * and a coin claim goes out through presenter.onPause. Otherwise the explanation popup is shown
 * centred over the activity's window.
 */
package com.talrotor.apollo.page.news.presenter

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.View

internal class RewardClickListener(val owner: DateCoinsView) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (TextUtils.equals(owner.dateText?.text.toString(), "领取")) {
            owner.resultDialog?.show()
            owner.presenter.onPause()
        } else {
            owner.dialog?.showAtLocation(
                (owner.context as Activity).window.decorView,
                Gravity.CENTER,
                0,
                0
            )
        }
    }
}
