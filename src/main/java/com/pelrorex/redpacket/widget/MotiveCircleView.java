/*
 * Draws the energy dial from two inputs: a number set by setProgress, and a pulse fraction driven
 * by an animator that startAnima creates and cancelAnima tears down. onDraw sizes everything from
 * the shorter padded side. It draws the halo, the disc, a track ring with a clockwise arc from the
 * top, and the value with two labels. Detaching from the window cancels the pulse.
 */
package com.pelrorex.redpacket.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Energy dial of the shake screen: a red disc showing the energy value, a ring filled in
 * proportion to it (full at MAX_PROGRESS), and, while animating, a halo that keeps swelling out
 * of the disc and fading.
 */
public class MotiveCircleView extends View {

    /**
     * Values above it still fill the ring exactly once, and the number shown is the raw value.
     */
    private static final int MAX_PROGRESS = 100;

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    private int progress;
    /**
     * 0..1 through one halo pulse; 0 when not animating.
     */
    private float haloFraction;
    private ValueAnimator haloAnimator;

    public MotiveCircleView(Context context) {
        this(context, null);
    }

    public MotiveCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Track and progress share one stroke width so the arc lies exactly over the track.
        float ringWidth = dp(8);
        discPaint.setColor(Color.parseColor("#D84A3A"));
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(ringWidth);
        trackPaint.setColor(Color.parseColor("#F3C1BA"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FFC107"));
        haloPaint.setColor(Color.parseColor("#D84A3A"));
        valuePaint.setColor(Color.WHITE);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setFakeBoldText(true);
        valuePaint.setTextSize(sp(40));
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(sp(14));
    }

    /**
     * Shows the energy value; the ring is drawn for values up to MAX_PROGRESS.
     */
    public void setProgress(int progress) {
        // Not clamped here; only the arc sweep is clamped in onDraw.
        this.progress = progress;
        invalidate();
    }

    /**
     * Starts the halo pulse, one swell every 1.5 s until cancelAnima.
     */
    public void startAnima() {
        // Cancelling first means repeated starts leave one animator running.
        cancelAnima();
        haloAnimator = ValueAnimator.ofFloat(0f, 1f);
        haloAnimator.setDuration(1500L);
        haloAnimator.setRepeatCount(ValueAnimator.INFINITE);
        haloAnimator.setInterpolator(new LinearInterpolator());
        haloAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                haloFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        haloAnimator.start();
    }

    public void cancelAnima() {
        if (haloAnimator != null) {
            // Listeners are removed before cancel so no late update can set haloFraction again
            // after it is reset below.
            haloAnimator.removeAllUpdateListeners();
            haloAnimator.cancel();
            haloAnimator = null;
        }
        haloFraction = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Radius of the whole dial, half the shorter padded side, so 200 by 300 content gives 100.
        // Nothing is drawn while the view has no size.
        float outer = Math.min(width, height) / 2f;
        if (outer <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // The disc leaves the outer fifth of the view to the halo.
        float disc = outer * 0.8f;
        if (haloFraction > 0f) {
            // The halo grows from the disc edge to the view edge while fading from alpha 120 to 0.
            // With outer 100 and fraction 0.5 it has radius 90 and alpha 60.
            haloPaint.setAlpha((int) (120 * (1f - haloFraction)));
            canvas.drawCircle(cx, cy, disc + (outer - disc) * haloFraction, haloPaint);
        }
        canvas.drawCircle(cx, cy, disc, discPaint);

        // The stroke is centred on the radius, so the ring sits half a stroke inside the disc
        // edge. A disc of 80 with a 24 px stroke gives radius 56.
        float ringRadius = disc - trackPaint.getStrokeWidth();
        ringRect.set(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius);
        canvas.drawArc(ringRect, 0, 360, false, trackPaint);
        // Clamping to 0..MAX_PROGRESS means 25 gives 90°, 150 gives 360° and -5 gives 0, in which
        // case no arc is drawn. The arc starts at -90°, the top, and runs clockwise.
        float sweep = 360f * Math.max(0, Math.min(progress, MAX_PROGRESS)) / MAX_PROGRESS;
        if (sweep > 0) {
            canvas.drawArc(ringRect, -90, sweep, false, progressPaint);
        }

        // Moving the baseline down a third of the text size roughly centres the digits. The labels
        // sit three quarters of that size above and below.
        canvas.drawText(String.valueOf(progress), cx, cy + valuePaint.getTextSize() / 3f, valuePaint);
        canvas.drawText("能量值", cx, cy - valuePaint.getTextSize() * 0.75f, labelPaint);
        canvas.drawText("摇一摇 / 点一下", cx, cy + valuePaint.getTextSize() * 0.75f + labelPaint.getTextSize(), labelPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the infinite animator from outliving the view.
        cancelAnima();
        super.onDetachedFromWindow();
    }

    /**
     * Converts density-independent units to pixels with the current display metrics.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
