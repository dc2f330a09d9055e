/*
 * A TextView that slides down into place each time it goes from GONE to VISIBLE, and that can hide
 * itself after a delay. The slide animation hands this view to TipDismissAnimationListener, and
 * scheduleHide() posts SlideFadeRunnable after 500 ms.
 */
package com.talrotor.apollo.cms.widget

import android.annotation.TargetApi
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.TextView

class TipTextView : TextView {

    private val animDuration = 200L
    internal val startDelay = 200L

    private val hideDelay = 500L

    internal val offsetY = 100F

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @TargetApi(21)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    private fun startSlideAnimation() {
        // Moves from offsetY pixels above the laid-out position down to that position in 200 ms;
        // fillAfter keeps the end position once the animation ends.
        val slideAnim = TranslateAnimation(0F, 0F, -offsetY, 0F)
        slideAnim.duration = animDuration
        slideAnim.fillAfter = true
        this.startAnimation(slideAnim)
        slideAnim.setAnimationListener(TipDismissAnimationListener(this@TipTextView))
    }

    override fun setVisibility(visibility: Int) {
        // Only a change from GONE to VISIBLE animates; going from INVISIBLE to VISIBLE, or
        // repeating VISIBLE, just sets the visibility.
        if (this.visibility == View.GONE && visibility == View.VISIBLE) {
            super.setVisibility(visibility)
            startSlideAnimation()
        } else {
            super.setVisibility(visibility)
        }
    }

    internal fun scheduleHide() {
        // Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the main thread.
        Handler().postDelayed(SlideFadeRunnable(this@TipTextView), hideDelay)
    }
}
