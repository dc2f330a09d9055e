/*
 * A square countdown widget that draws a red arc, proportional to progress, over a background
 * image. In the middle it shows either a center image when progress is 0, or the progress number
 * followed by s. Both images are requested through Glide at construction into
 * TimerBackgroundTarget and TimerCenterTarget, which are given this view. The center image is
 * drawn only when the centerBitmap field holds a live bitmap. setProgress wraps any value at or
 * above the maximum back to 0 and redraws on the UI thread, while setProgressNotInUiThread stores
 * the value unchecked and posts a redraw.
 */
package com.talrotor.apollo.cms.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import app.ad.sdk.manager.AppContext;
import app.netinfo.DisplayUtils;
import com.bumptech.glide.Glide;
import com.talrotor.apollo.page.Drawables;

public class TimerReadProgressBar extends View {
    private Paint paint;
    private RectF outerRect;
    private RectF innerRect;
    private RectF centerRect;
    private int textSize;
    private String progressText;

    private int ringInset;
    private int maxProgress = 100;
    private int startOffset = 0;
    private final int strokeWidth = DisplayUtils.dp2px(4);
    private int textOffset;
    private int iconOffset;
    private int iconTop;
    private int progress = 0;
    private int iconLeft;

    public TimerReadProgressBar(Context context) {
        super(context);
        init();
    }

    public TimerReadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.outerRect = new RectF();
        this.innerRect = new RectF();
        this.centerRect = new RectF();
        this.paint = new Paint();
        // Every inset and size is in dp converted to pixels, so the drawing scales with screen
        // density.
        ringInset = DisplayUtils.dp2px(11);
        textOffset = DisplayUtils.dp2px(3);
        iconOffset = DisplayUtils.dp2px(7);
        iconTop = DisplayUtils.dp2px(19);
        iconLeft = DisplayUtils.dp2px(22);
        textSize = DisplayUtils.dp2px(18);
        //背景
        Glide.with(AppContext.getContext())
                .asBitmap()
                .load(Drawables.icon_timer_read_bg)
                .into(new TimerBackgroundTarget(this));
        //中央加载图片
        Glide.with(AppContext.getContext())
                .asBitmap()
                .load(Drawables.icon_timer_read_center_bg)
                .into(new TimerCenterTarget(this));
        // The background is also set directly as the view background resource, independent of the
        // Glide request.
        this.setBackgroundResource(Drawables.icon_timer_read_bg);
        this.enableAntiAlias();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        // Uses the smaller side as the square's edge, so a 200 x 150 view draws in a 150 x 150
        // area anchored at the top-left corner.
        if (width != height) {
            width = Math.min(width, height);
            height = width;
        }
        if (paint == null) return;
        drawRing(canvas, width, height);
        // 0 means either not started yet or wrapped past the maximum by setProgress.
        if (getProgress() == 0) {
            drawCenterBitmap(canvas, width, height);
        } else {
            drawProgressText(canvas, width, height);
        }
    }

    private void drawProgressText(Canvas canvas, int width, int height) {
        paint.setColor(0xfff7403b);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        this.progressText = progress + "s";
        float textWidth = paint.measureText(this.progressText);
        // Centers horizontally by half the measured width. The baseline sits half the text size
        // below center, less textOffset, using integer halves, e.g. 120/2 + (48/2 - 8) = 76 for a
        // 120 px edge.
        canvas.drawText(this.progressText,
                width / 2 - textWidth / 2,
                width / 2 + (textSize / 2 - this.textOffset), paint);
    }

    Bitmap backgroundBitmap;
    Bitmap centerBitmap;
    private void drawCenterBitmap(Canvas canvas, int width, int height) {
        centerRect.left = iconLeft;
        centerRect.top = iconTop;
        centerRect.right = width - iconLeft;
        centerRect.bottom = height - iconTop;
        // Until centerBitmap is set, or once it is recycled, the center stays empty.
        if (centerBitmap != null && !centerBitmap.isRecycled()) {
            canvas.drawBitmap(centerBitmap, null, centerRect, paint);
        }
    }

    private void drawRing(Canvas canvas, int width, int height) {
        this.outerRect.left = ringInset;
        this.outerRect.top = ringInset;
        this.outerRect.right = width - this.ringInset;
        this.outerRect.bottom = height - this.ringInset;
        paint.setColor(0xfff7403b);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        int startAngle = -90;
        // The sweep is progress / max * 360 degrees, clockwise from 12 o'clock (-90), so 25 of 100
        // gives a 90-degree arc. A max of 0 makes the float division give NaN or infinity.
        canvas.drawArc(outerRect, startAngle, (float) progress / maxProgress * 360, false, paint);
    }

    private void enableAntiAlias() {
        this.paint.setAntiAlias(true);
    }


    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }


    public void setProgress(int progress) {
        if (progress >= maxProgress) {
            // Reaching the maximum resets to 0, which switches onDraw back to the center image;
            // with max 60, setProgress(60) shows the image, not 60s.
            this.progress = 0;
        } else {
            this.progress = progress;
        }
        this.invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgressNotInUiThread(int progress) {
        // Unlike setProgress, this does not wrap to 0, so a value at or above the maximum draws
        // the full ring.
        this.progress = progress;
        this.postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
