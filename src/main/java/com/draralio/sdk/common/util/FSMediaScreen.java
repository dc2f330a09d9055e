/*
 * Stores screen size in static fields in landscape order, so Width is the longer side, plus
 * SmallHeight at 9/16 of the shorter side. Until init() runs, the fields hold 800, 600 and 0.
 */
package com.draralio.sdk.common.util;

import android.content.Context;

public class FSMediaScreen {
    public static int Width = 800;
    public static int Height = 600;
    public static int SmallHeight = 0;

    public static void init(Context context) {
        FSMediaScreen.Width = FSScreen.getScreenWidth(context);
        FSMediaScreen.Height = FSScreen.getScreenHeight(context);
        // A portrait 1080x2340 screen is swapped to Width 2340, Height 1080.
        if (FSMediaScreen.Width < FSMediaScreen.Height) {
            int tmp = FSMediaScreen.Width;
            FSMediaScreen.Width = FSMediaScreen.Height;
            FSMediaScreen.Height = tmp;
        }
        // Height*9 is integer math before the float division, e.g. 1080*9/16.0f = 607.5, truncated
        // to 607.
        FSMediaScreen.SmallHeight = (int) (FSMediaScreen.Height * 9 / 16.0f);
    }
}
