package com.pelrorex.redpacket.widget.zhuanpan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

/**
 * Frame of the prize wheel. Every child is centred (the RotatePan and the go button above it);
 * the layout draws the rim with its lamps behind them and the fixed pointer at the top over
 * them. rotate turns the RotatePan child until the given sector stands under the pointer.
 */
public class LuckPanLayout extends ViewGroup {

    /**
     * Whole turns made before the wheel settles on the prize.
     */
    private static final int TURNS = 6;
    private static final int LAMP_COUNT = 16;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lampPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path pointerPath = new Path();

    private AnimationEndListener animationEndListener;
    private ObjectAnimator rotateAnimator;

    public LuckPanLayout(Context context) {
        this(context, null);
    }

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        rimPaint.setColor(Color.parseColor("#F9A825"));
        lampPaint.setColor(Color.parseColor("#FFFDE7"));
        pointerPaint.setColor(Color.parseColor("#E53935"));
    }

    public void setAnimationEndListener(AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    /**
     * Turns the pan clockwise, TURNS whole turns and then on to sector pos, in duration ms, and
     * reports pos to the AnimationEndListener when it stops. A call during a spin takes over from
     * the angle reached.
     */
    public void rotate(final int pos, int duration) {
        final RotatePan pan = findPan();
        if (pan == null) {
            return;
        }
        if (rotateAnimator != null) {
            rotateAnimator.removeAllListeners();
            rotateAnimator.cancel();
        }
        float sweep = 360f / pan.getCount();
        float from = pan.getRotation() % 360;
        // Sector pos is centred at the top when the pan stands at -pos * sweep (mod 360).
        float rest = ((-pos * sweep) % 360 + 360) % 360;
        float to = TURNS * 360 + rest;
        pan.setRotation(from);
        rotateAnimator = ObjectAnimator.ofFloat(pan, View.ROTATION, from, to);
        rotateAnimator.setDuration(Math.max(0, duration));
        rotateAnimator.setInterpolator(new DecelerateInterpolator());
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                pan.setRotation(pan.getRotation() % 360);
                if (animationEndListener != null) {
                    animationEndListener.endAnimation(pos);
                }
            }
        });
        rotateAnimator.start();
    }

    private RotatePan findPan() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RotatePan) {
                return (RotatePan) getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            }
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(maxWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = getPaddingLeft() + (r - l - getPaddingLeft() - getPaddingRight()) / 2;
        int cy = getPaddingTop() + (b - t - getPaddingTop() - getPaddingBottom()) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = outerRadius();
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, rimPaint);
        // The lamps sit on the middle of the rim, between its outer edge and the pan.
        float lampOrbit = (radius + panRadius()) / 2f;
        float lampRadius = Math.max(2f, (radius - panRadius()) / 5f);
        for (int i = 0; i < LAMP_COUNT; i++) {
            double angle = 2 * Math.PI * i / LAMP_COUNT;
            canvas.drawCircle(cx + (float) (lampOrbit * Math.sin(angle)), cy - (float) (lampOrbit * Math.cos(angle)), lampRadius, lampPaint);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float panRadius = panRadius();
        if (panRadius <= 0) {
            return;
        }
        // The pointer hangs from the rim into the top sector.
        float cx = getWidth() / 2f;
        float top = getHeight() / 2f - panRadius - dp(4);
        float half = dp(10);
        pointerPath.reset();
        pointerPath.moveTo(cx - half, top);
        pointerPath.lineTo(cx + half, top);
        pointerPath.lineTo(cx, top + dp(26));
        pointerPath.close();
        canvas.drawPath(pointerPath, pointerPaint);
    }

    private float outerRadius() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    private float panRadius() {
        RotatePan pan = findPan();
        if (pan == null || pan.getWidth() == 0) {
            return outerRadius() * 0.87f;
        }
        return Math.min(pan.getWidth(), pan.getHeight()) / 2f;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rotateAnimator != null) {
            rotateAnimator.removeAllListeners();
            rotateAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Told when a spin stops; position is the sector the wheel was turned to.
     */
    public interface AnimationEndListener {
        void endAnimation(int position);
    }
}
