package com.pelrorex.redpacket.widget.read;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The reading settings panel (brightness, text size, line space, background, page effect): a
 * {@link MenuView} whose settings block slides up from the bottom.
 */
public class SettingView extends MenuView {

    public SettingView(Context context) {
        super(context);
    }

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
