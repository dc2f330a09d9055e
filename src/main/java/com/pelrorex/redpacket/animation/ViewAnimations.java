/*
 * Builds property animations for a view and returns them as AnimatorSets that have not been
 * started, so callers must call start() themselves. Both builders follow one pattern: one
 * ObjectAnimator per property, with each animator's repeat count set, a single duration set on the
 * set, and playTogether.
 */
package com.pelrorex.redpacket.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;

public class ViewAnimations {
    public static AnimatorSet playScaleAnimation(View target, int duration, int repeat, float... values) {
        // ScaleX and ScaleY get the same keyframe values, so the view scales evenly; for example,
        // values 1f, 1.2f, 1f grow the view to 120% and back.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "ScaleX", values);
        scaleX.setRepeatCount(repeat);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "ScaleY", values);
        scaleY.setRepeatCount(repeat);

        AnimatorSet animation = new AnimatorSet();
        Collection<Animator> animations = new ArrayList<>();
        animations.add(scaleX);
        animations.add(scaleY);

        // The set's duration overrides each child's, so every cycle of both animators lasts
        // duration milliseconds. The repeat argument counts extra cycles after the first.
        animation.setDuration(duration);
        animation.playTogether(animations);
        return animation;
    }

    public static AnimatorSet playTranslationXAnimation(View target, int duration, int repeat, float... values) {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(target, "translationX", values);
        translationX.setRepeatCount(repeat);

        AnimatorSet animation = new AnimatorSet();
        Collection<Animator> animations = new ArrayList<>();
        animations.add(translationX);

        animation.setDuration(duration);
        animation.playTogether(animations);
        return animation;
    }

}
