package com.frame;

/**
 * <p>Description  : Layout resource ids of the framework's dialogs.</p>
 */
public final class LayoutIds {
    public static final int dialog_loading = R.layout.dialog_loading;
    public static final int dialog_take_photo = R.layout.dialog_take_photo;
    public static final int dialog_tips = R.layout.dialog_tips;
}
