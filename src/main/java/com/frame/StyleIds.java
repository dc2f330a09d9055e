package com.frame;

/**
 * <p>Description  : Style resource ids of the framework's dialogs.</p>
 */
public final class StyleIds {
    public static final int DialogStyle = R.style.DialogStyle;
    public static final int PopWindowAnimStyle = R.style.PopWindowAnimStyle;
}
