/*
 * When the tip's animation ends, asks the tip view to schedule its hide through scheduleHide;
 * start and repeat events are ignored.
 */
package com.talrotor.apollo.cms.widget

import android.view.animation.Animation

/**
 * Note: TipView dismiss listener, hide the view
 */
class TipDismissAnimationListener(private val tipView: TipTextView) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        tipView.scheduleHide() // hide
    }

    override fun onAnimationStart(animation: Animation) {
    }
}
