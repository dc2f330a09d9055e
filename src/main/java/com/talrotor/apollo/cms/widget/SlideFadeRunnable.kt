/*
 * Moves the tip view up by its offsetY while fading it from opaque to transparent, both over
 * startDelay milliseconds. HideAnimationListener then sets it to GONE when the set ends.
 */
package com.talrotor.apollo.cms.widget

import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation

/**
 * Note: SlideFadeRunnable: move up and fade the tip view
 */
class SlideFadeRunnable(internal val tipView: TipTextView) : Runnable {

    override fun run() {
        val offsetX = 0f
        val offsetY = -tipView.offsetY
        val translateAnimation = TranslateAnimation(0f, offsetX, 0f, offsetY)
        translateAnimation.duration = tipView.startDelay
        // fillAfter holds the view at the raised position after the move until the listener hides
        // it.
        translateAnimation.fillAfter = true
        translateAnimation.fillBefore = false

        val fadeAnimation = AlphaAnimation(1f, 0f)
        fadeAnimation.duration = tipView.startDelay

        val animationSet = AnimationSet(true)
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(fadeAnimation)

        tipView.startAnimation(animationSet) // start

        // The listener is attached in the same call as startAnimation, before any frame runs, so
        // its end callback still arrives.
        animationSet.setAnimationListener(HideAnimationListener(this))

    }
}
