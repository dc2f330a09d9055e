// Stand-in for the reader view library (com.glong.reader, not served by any registry): only the members this app calls,
// written from the app's callers, not from the library's source.
package com.glong.reader.widget;

import android.content.Context;
import android.graphics.Canvas;

/**
 * A paper-like turn one way: turning forward the old page folds back from its right edge;
 * turning back the previous page just slides in from the left over the old one.
 */
public class EffectOfRealOneWay extends PageEffect {

    public EffectOfRealOneWay(Context context) {
        super(context);
    }

    @Override
    void drawTurn(Canvas canvas, int width, int height, Page from, Page to, boolean forward, float progress) {
        if (forward) {
            drawFold(canvas, width, height, from, to, progress);
        } else {
            float edge = width * progress;
            from.draw(canvas);
            drawShifted(canvas, to, edge - width);
            drawEdgeShadow(canvas, edge, height, true, 0x50);
        }
    }
}
