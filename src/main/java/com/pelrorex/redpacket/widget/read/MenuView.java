package com.pelrorex.redpacket.widget.read;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * A panel laid over the reader, gone until shown. On show each child slides in from its own edge
 * (children placed at the bottom from below, the others from above); on dismiss they slide back out
 * and the panel goes gone.
 */
public class MenuView extends FrameLayout {

    private static final long DURATION = 200;

    private boolean showing;

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public MenuView(Context context) {
        super(context);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        showing = true;
        removeCallbacks(hide);
        setVisibility(VISIBLE);
        slideChildren(true);
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        slideChildren(false);
        // The panel goes gone once its children have slid out; a show() before then cancels it.
        postDelayed(hide, DURATION);
    }

    private void slideChildren(boolean in) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.clearAnimation();
            float edge = fromBottom(child) ? 1f : -1f;
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, in ? edge : 0, Animation.RELATIVE_TO_SELF, in ? 0 : edge);
            animation.setDuration(DURATION);
            animation.setFillAfter(!in);
            child.startAnimation(animation);
        }
    }

    private static boolean fromBottom(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        return params instanceof LayoutParams
                && (((LayoutParams) params).gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
    }
}
