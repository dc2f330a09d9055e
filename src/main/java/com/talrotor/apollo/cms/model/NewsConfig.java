/*
 * Style settings for the news fragment, built by chaining setters that each return the same
 * object. A field value of 0 means unset. setTabStyle applies the settings: it always stores a
 * theme color, using a fallback when none is set, and passes only the non-zero tab values to the
 * indicator.
 */
package com.talrotor.apollo.cms.model;

import android.content.Context;

import app.usersettings.UserSettings;

import com.talrotor.apollo.cms.widget.indicator.TabPagerIndicator;
import com.talrotor.apollo.page.AppColors;

import java.io.Serializable;

public class NewsConfig implements Serializable {
    private int themeColors = 0;
    private int defaultTabColor = 0;
    private int indicatorTabColor = 0;
    private int defaultTabTextSize = 0;

    /**
     * Holds this; every setter returns it so calls can be chained.
     */
    private final NewsConfig instance = this;

    public int getThemeColors() {
        return themeColors;
    }

    public NewsConfig setThemeColors(int themeColors) {
        this.themeColors = themeColors;
        return instance;
    }

    public int getDefaultTabColor() {
        return defaultTabColor;
    }

    public NewsConfig setDefaultTabColor(int defaultTabColor) {
        this.defaultTabColor = defaultTabColor;
        return instance;
    }

    public int getIndicatorTabColor() {
        return indicatorTabColor;
    }

    public NewsConfig setIndicatorTabColor(int indicatorTabColor) {
        this.indicatorTabColor = indicatorTabColor;
        return instance;
    }

    public int getDefaultTabTextSize() {
        return defaultTabTextSize;
    }

    public NewsConfig setDefaultTabTextSize(int defaultTabTextSize) {
        this.defaultTabTextSize = defaultTabTextSize;
        return instance;
    }

    public void setTabStyle(TabPagerIndicator indicator, Context ctx) {
        // A null indicator returns before the theme color is stored.
        if (indicator == null) {
            return;
        }
        // Any exception is printed and swallowed, so settings after the failing call are not
        // applied.
        try {
            // A theme color of 0 selects AppColors.color_d73737, so a color whose int value is 0
            // cannot be chosen.
            if (themeColors != 0) {
                UserSettings.setAppThemeColor(ctx, themeColors);
            } else {
                UserSettings.setAppThemeColor(ctx, AppColors.color_d73737);
            }
            if (defaultTabColor != 0) {
                indicator.setDefaultTabColor(defaultTabColor);
            }
            if (defaultTabTextSize != 0) {
                indicator.setDefaultTabTextSize(defaultTabTextSize);
            }
            if (indicatorTabColor != 0) {
                indicator.setIndicatorTabColor(indicatorTabColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
