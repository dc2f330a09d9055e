/*
 * Draws a square circular progress indicator from three layers: a background bitmap, a red arc
 * sweeping clockwise from the top in proportion to progress/maxProgress, and the percentage as
 * text. The bitmap arrives asynchronously: init starts a Glide load that skips the memory and disk
 * caches, and ProgressBarBitmapTarget stores the result in the background field. The three draw
 * steps share one Paint, each setting the style, colour and stroke it needs, so their order in
 * onDraw only sets the layering. setProgress clamps the value and redraws;
 * setProgressNotInUiThread stores the value as given and posts the redraw.
 */
package com.talrotor.apollo.page.news.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.ad.sdk.manager.AppContext;
import app.netinfo.DisplayUtils;
import com.talrotor.apollo.page.Drawables;

/**
 * 带背景图和百分比文字的圆弧进度条
 */
public class ColorArcProgressBar extends View {
    /**
     * Package-private so ProgressBarBitmapTarget can set it. It is null until the load completes,
     * and drawBackground skips it while it is null or recycled.
     */
    Bitmap background;
    private Paint paint;
    private int maxProgress = 100;
    private int progress = 0;
    private RectF bitmapRect;
    private int padding;
    private final int strokeWidth = DisplayUtils.dp(4);
    private RectF arcRect;
    private int arcMargin;
    private int ringWidth;
    private String progressText;
    private int textOffsetY;
    private int arcSize;
    private int textSize;
    private RectF cachedRect;

    public ColorArcProgressBar(Context context) {
        super(context);
        init();
    }

    public ColorArcProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        this.arcRect = new RectF();
        this.bitmapRect = new RectF();
        this.cachedRect = new RectF();
        this.paint = new Paint();
        this.padding = DisplayUtils.dp(2);
        this.arcMargin = DisplayUtils.dp(5);
        this.ringWidth = DisplayUtils.dp(7);
        this.textOffsetY = DisplayUtils.dp(48);
        this.arcSize = DisplayUtils.dp(31);
        this.textSize = DisplayUtils.dp(10);
        // The load uses the application context, so it is not bound to this view's or its screen's
        // lifecycle.
        com.bumptech.glide.Glide.with(AppContext.getContext()).asBitmap().load(Drawables.icon_progress_bg)
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(new ProgressBarBitmapTarget(this));
        enableAntiAlias();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Both sides become the smaller one, so a 200x120 view draws in a 120x120 square anchored
        // at the top-left.
        if (width != height) {
            width = Math.min(width, height);
            height = width;
        }
        if (this.paint != null) {
            drawBackground(canvas, width, height);
            drawArc(canvas, width, height);
            drawProgressText(canvas, width, height);
        }
    }

    private void drawProgressText(Canvas canvas, int width, int height) {
        this.paint.setColor(Color.parseColor("#e6252e"));
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextSize(this.textSize);
        this.paint.setTypeface(Typeface.DEFAULT_BOLD);
        this.paint.setStrokeWidth(0.0f);
        // The percentage is truncated: progress 2 of max 3 gives 66%. Because progress is cast to
        // float, a maxProgress of 0 yields NaN or infinity instead of throwing.
        this.progressText = ((int) ((((float) getProgress()) / getMaxProgress()) * 100.0f)) + "%";
        float measureText = this.paint.measureText(this.progressText);
        // The baseline comes from dp values, not from the view height: textOffsetY plus half of
        // arcSize, using integer division.
        int textY = (this.textOffsetY + (this.arcSize / 2));
        canvas.drawText(this.progressText, ((width / 2) - (measureText / 2.0f)), textY, this.paint);
    }

    private void drawArc(Canvas canvas, int width, int height) {
        // Each side is inset by half of arcMargin, plus padding, plus half of arcSize. For
        // example, margin 10, padding 4 and arcSize 62 px give 5 + 4 + 31 = 40 px on every side.
        this.arcRect.left = this.arcMargin / 2 + this.padding + (this.arcSize / 2);
        this.arcRect.top = this.arcMargin / 2 + this.padding + (this.arcSize / 2);
        this.arcRect.right = width - (this.arcMargin / 2) - this.padding - (this.arcSize / 2);
        this.arcRect.bottom = height - (this.arcMargin / 2) - this.padding - (this.arcSize / 2);
        this.paint.setColor(Color.parseColor("#ff2727"));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(this.strokeWidth);
        // A start angle of -90 degrees is the top. The sweep is progress/maxProgress of a full
        // circle, so 25 of 100 sweeps 90 degrees.
        canvas.drawArc(this.arcRect, -90.0f, (((float) this.progress) / this.maxProgress) * 360.0f, false, this.paint);
    }

    private void drawBackground(Canvas canvas, int width, int height) {
        this.paint.setStyle(Paint.Style.STROKE);
        this.bitmapRect.left = this.padding;
        this.bitmapRect.top = this.padding;
        this.bitmapRect.right = width - this.padding;
        this.bitmapRect.bottom = height - this.padding;
        if (!(this.background == null || this.background.isRecycled())) {
            // A null source rect draws the whole bitmap, scaled into bitmapRect.
            canvas.drawBitmap(this.background, null, this.bitmapRect, this.paint);
        }
    }

    private void enableAntiAlias() {
        this.paint.setAntiAlias(true);
    }

    public int getMaxProgress() {
        return this.maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        // Values at or above maxProgress are clamped to it; negative values are stored as given.
        if (progress >= this.maxProgress) {
            this.progress = this.maxProgress;
        } else {
            this.progress = progress;
        }
        invalidate();
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgressNotInUiThread(int progress) {
        // Unlike setProgress, this stores the value unclamped. postInvalidate lets the redraw be
        // requested from a thread other than the UI thread.
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
    }
}
