// Stand-in for the reader view library (com.glong.reader, not served by any registry): only the members this app calls,
// written from the app's callers, not from the library's source.
package com.glong.reader.widget;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Both pages move together: the old page slides out while the new one slides in beside it.
 */
public class EffectOfSlide extends PageEffect {

    public EffectOfSlide(Context context) {
        super(context);
    }

    @Override
    void drawTurn(Canvas canvas, int width, int height, Page from, Page to, boolean forward, float progress) {
        float shift = progress * width;
        if (forward) {
            drawShifted(canvas, from, -shift);
            drawShifted(canvas, to, width - shift);
        } else {
            drawShifted(canvas, from, shift);
            drawShifted(canvas, to, shift - width);
        }
    }
}
