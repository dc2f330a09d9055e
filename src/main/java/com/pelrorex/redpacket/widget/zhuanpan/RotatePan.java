package com.pelrorex.redpacket.widget.zhuanpan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheel face: one sector per prize, each with its name near the rim and its picture below the
 * name. Sector 0 is centred at the top and the others follow clockwise, so turning the view
 * clockwise by -i * (360 / count) degrees brings sector i to the top.
 */
public class RotatePan extends View {

    /**
     * Sectors drawn before any names arrive.
     */
    private static final int DEFAULT_COUNT = 8;

    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF panRect = new RectF();
    private final RectF imageRect = new RectF();

    /**
     * Sectors alternate the first two colours; the third fills the last sector of an odd count,
     * which would otherwise touch a sector of its own colour.
     */
    private final int[] sectorColors = {Color.parseColor("#FFF4D6"), Color.parseColor("#FFD98A"), Color.parseColor("#FFE9B8")};

    private final List<String> names = new ArrayList<>();
    private final List<Bitmap> images = new ArrayList<>();

    public RotatePan(Context context) {
        this(context, null);
    }

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#B2301E"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
    }

    /**
     * One sector is drawn for each name, in list order.
     */
    public void setName(List<String> names) {
        this.names.clear();
        if (names != null) {
            this.names.addAll(names);
        }
        invalidate();
    }

    /**
     * images.get(i) is drawn in sector i; a null entry leaves that sector without a picture.
     */
    public void setImages(List<Bitmap> images) {
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
        invalidate();
    }

    /**
     * Number of sectors on the face.
     */
    int getCount() {
        return names.isEmpty() ? DEFAULT_COUNT : names.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        panRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        int count = getCount();
        float sweep = 360f / count;
        for (int i = 0; i < count; i++) {
            sectorPaint.setColor(sectorColors[(count % 2 == 1 && i == count - 1 && count > 1) ? 2 : i % 2]);
            canvas.drawArc(panRect, -90 - sweep / 2 + i * sweep, sweep, true, sectorPaint);
        }

        float imageSize = radius * 0.3f;
        for (int i = 0; i < count; i++) {
            int saved = canvas.save();
            // Turned so that "up" points at the middle of sector i.
            canvas.rotate(i * sweep, cx, cy);
            if (i < names.size() && !TextUtils.isEmpty(names.get(i))) {
                String name = names.get(i);
                float maxWidth = (float) (2 * Math.PI * radius * 0.78f / count) * 0.9f;
                name = TextUtils.ellipsize(name, textPaint, maxWidth, TextUtils.TruncateAt.END).toString();
                canvas.drawText(name, cx, cy - radius * 0.78f, textPaint);
            }
            if (i < images.size() && images.get(i) != null && !images.get(i).isRecycled()) {
                float top = cy - radius * 0.68f;
                imageRect.set(cx - imageSize / 2, top, cx + imageSize / 2, top + imageSize);
                canvas.drawBitmap(images.get(i), null, imageRect, bitmapPaint);
            }
            canvas.restoreToCount(saved);
        }
    }
}
