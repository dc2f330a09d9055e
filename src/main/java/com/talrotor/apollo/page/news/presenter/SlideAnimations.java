/*
 * Base class of NewsTabView that builds two 500 ms horizontal slide animations in its constructor.
 * One moves in from half the parent's width to zero, and the other moves out from zero to half.
 */
package com.talrotor.apollo.page.news.presenter;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class SlideAnimations {

    private TranslateAnimation slideInAnimation, slideOutAnimation;

    public SlideAnimations() {
        slideInAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
        slideInAnimation.setDuration(500);

        slideOutAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0.5f,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
        slideOutAnimation.setDuration(500);
    }
}
