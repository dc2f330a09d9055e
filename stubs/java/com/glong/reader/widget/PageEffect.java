// Stand-in for the reader view library (com.glong.reader, not served by any registry): only the members this app calls,
// written from the app's callers, not from the library's source.
package com.glong.reader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * How {@link ReaderView} draws a page turn. The view hands over the page shown before the turn
 * and the page shown after it (each paints itself opaque over the whole view) and the progress of
 * the turn, 0 at its start and 1 when only the new page shows.
 */
public abstract class PageEffect {
    protected final Context context;
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float shadowWidth;

    public PageEffect(Context context) {
        this.context = context;
        this.shadowWidth = 16 * context.getResources().getDisplayMetrics().density;
    }

    interface Page {
        void draw(Canvas canvas);
    }

    /**
     * Milliseconds a whole turn takes once the finger leaves the page; 0 shows the new page at once.
     */
    long getDuration() {
        return 300;
    }

    /**
     * @param forward true for a turn to the next page, false for one to the previous page
     */
    abstract void drawTurn(Canvas canvas, int width, int height, Page from, Page to, boolean forward, float progress);

    /**
     * A shadow cast by a page edge at x onto the page beside it: dark at the edge, fading out to the
     * right (rightwards true) or to the left.
     */
    void drawEdgeShadow(Canvas canvas, float x, int height, boolean rightwards, int alpha) {
        float end = rightwards ? x + shadowWidth : x - shadowWidth;
        shadowPaint.setShader(new LinearGradient(x, 0, end, 0, alpha << 24, 0, Shader.TileMode.CLAMP));
        canvas.drawRect(Math.min(x, end), 0, Math.max(x, end), height, shadowPaint);
    }

    /**
     * A page folded back along a vertical line: the part of front left of the fold shows, the part
     * right of it is turned over onto its left (its back shows the print faintly, mirrored), and
     * behind shows where front is lifted. fold 0 leaves front flat; fold 1 shows behind alone.
     */
    void drawFold(Canvas canvas, int width, int height, Page front, Page behind, float fold) {
        float f = width * (1 - fold);
        float backLeft = Math.max(0, 2 * f - width);

        canvas.save();
        canvas.clipRect(0, 0, f, height);
        front.draw(canvas);
        canvas.restore();

        canvas.save();
        canvas.clipRect(f, 0, width, height);
        behind.draw(canvas);
        drawEdgeShadow(canvas, f, height, true, 0x60);
        canvas.restore();

        if (f > backLeft) {
            canvas.save();
            canvas.clipRect(backLeft, 0, f, height);
            // The back of the lifted part: front mirrored about the fold, washed out.
            canvas.save();
            canvas.scale(-1, 1, f, 0);
            front.draw(canvas);
            canvas.restore();
            canvas.drawColor(0xD0F2F2F2);
            drawEdgeShadow(canvas, f, height, false, 0x30);
            canvas.restore();
            drawEdgeShadow(canvas, backLeft, height, false, 0x40);
        }
    }

    static void drawShifted(Canvas canvas, Page page, float dx) {
        canvas.save();
        canvas.translate(dx, 0);
        page.draw(canvas);
        canvas.restore();
    }
}
