/*
 * Slides a DragView horizontally on each animation frame by rewriting its left margin. It uses
 * only the animator's fraction and the start position given at construction. Moving left, the
 * margin shrinks from startLeft to 0; moving right, it grows until the view's right edge reaches
 * screenWidth. Frames are skipped while the view has no stored layout params.
 */
package com.talrotor.apollo.page.news.ui.view;

import android.animation.ValueAnimator;

class DragAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DragView dragView;
    final boolean toLeft;
    final int startLeft;

    DragAnimatorUpdateListener(DragView dragView, boolean toLeft, int startLeft) {
        this.dragView = dragView;
        this.toLeft = toLeft;
        this.startLeft = startLeft;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (!(this.dragView.layoutParams == null)) {
            if (toLeft) {
                this.dragView.layoutParams.leftMargin = (int) (startLeft * (1.0f - valueAnimator.getAnimatedFraction()));
            } else {
                // For example, with screen 1080, width 200 and startLeft 600, the halfway frame
                // gives 600 + 0.5 * 280 = 740, and the last frame gives 880.
                this.dragView.layoutParams.leftMargin = (int) (startLeft + (valueAnimator.getAnimatedFraction() * ((dragView.screenWidth - startLeft) - dragView.getWidth())));
            }
            this.dragView.setLayoutParams(this.dragView.layoutParams);
        }
    }
}
