/*
 * Aliases of colour resource ids for the page code. The values are resource ids to resolve through
 * Resources, not ARGB colours.
 */
package com.talrotor.apollo.page;

import com.pelrorex.redpacket.R;

/**
 * Colour resource ids used by the news pages.
 */
public final class AppColors {
    public static final int color_333333 = R.color.color_333333;
    public static final int color_999999 = R.color.color_999999;
    public static final int color_d73737 = R.color.color_d73737;
    public static final int color_ebebeb = R.color.color_ebebeb;
    public static final int color_fe0000 = R.color.color_fe0000;
    public static final int color_ff4a4a = R.color.color_ff4a4a;
    public static final int white = R.color.white;
}
