/*
 * Once its animation set ends, sets the owning SlideFadeRunnable's tipView to GONE and clears the
 * animation, so the fillAfter end state no longer applies.
 */
package com.talrotor.apollo.cms.widget

import android.view.View
import android.view.animation.Animation

/**
 * Note: Hide Animation Listener
 */
class HideAnimationListener(private val owner: SlideFadeRunnable) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        owner.tipView.visibility = View.GONE // hide
        owner.tipView.clearAnimation() // clear
    }

    override fun onAnimationStart(animation: Animation) {
    }
}
