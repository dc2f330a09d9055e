package com.talrotor.apollo.page;

import com.pelrorex.redpacket.R;

/**
 * Style resource ids used by the news pages' dialogs.
 */
public final class Styles {
    public static final int CenterCompatDialogTheme = R.style.CenterCompatDialogTheme;
    public static final int MyDialogStyle = R.style.MyDialogStyle;
}
