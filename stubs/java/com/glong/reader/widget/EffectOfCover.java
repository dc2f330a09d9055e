// Stand-in for the reader view library (com.glong.reader, not served by any registry): only the members this app calls,
// written from the app's callers, not from the library's source.
package com.glong.reader.widget;

import android.content.Context;
import android.graphics.Canvas;

/**
 * The upper page slides over the lower one: turning forward the old page slides off to the left
 * uncovering the next; turning back the previous page slides in from the left over the old one.
 */
public class EffectOfCover extends PageEffect {

    public EffectOfCover(Context context) {
        super(context);
    }

    @Override
    void drawTurn(Canvas canvas, int width, int height, Page from, Page to, boolean forward, float progress) {
        if (forward) {
            float edge = width * (1 - progress);
            to.draw(canvas);
            drawShifted(canvas, from, edge - width);
            drawEdgeShadow(canvas, edge, height, true, 0x50);
        } else {
            float edge = width * progress;
            from.draw(canvas);
            drawShifted(canvas, to, edge - width);
            drawEdgeShadow(canvas, edge, height, true, 0x50);
        }
    }
}
