package com.talrotor.apollo.page;

import com.pelrorex.redpacket.R;

/**
 * Dimension resource ids used by the news pages.
 */
public final class PageDimens {
    public static final int sp_12 = R.dimen.sp_12;
}
