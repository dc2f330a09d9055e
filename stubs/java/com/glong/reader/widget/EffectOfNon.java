// Stand-in for the reader view library (com.glong.reader, not served by any registry): only the members this app calls,
// written from the app's callers, not from the library's source.
package com.glong.reader.widget;

import android.content.Context;
import android.graphics.Canvas;

/**
 * No animation: the new page replaces the old one at once.
 */
public class EffectOfNon extends PageEffect {

    public EffectOfNon(Context context) {
        super(context);
    }

    @Override
    long getDuration() {
        return 0;
    }

    @Override
    void drawTurn(Canvas canvas, int width, int height, Page from, Page to, boolean forward, float progress) {
        to.draw(canvas);
    }
}
