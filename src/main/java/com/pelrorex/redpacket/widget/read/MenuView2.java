package com.pelrorex.redpacket.widget.read;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The menu panel of the single-chapter reading screen: a {@link MenuView} holding the title bar.
 */
public class MenuView2 extends MenuView {

    public MenuView2(Context context) {
        super(context);
    }

    public MenuView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
