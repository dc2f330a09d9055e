/*
 * Starts an activity with a shared-element scene transition, pairing each given view with its
 * transition name so the new activity can animate those views in.
 */
package com.pelrorex.redpacket.animation;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.util.Pair;
import android.view.View;

public class ActivityTransitions {
    @SafeVarargs
    public static void startActivityWithTransition(Activity activity, Intent intent, Pair<View, String>... pairs) {
        ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(activity, pairs);
        activity.startActivity(intent, transitionActivityOptions.toBundle());
    }
}
