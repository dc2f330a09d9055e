/*
 * Raw Comparator that casts both arguments to UsageStats and orders them by getLastTimeStamp,
 * largest first, so the most recently used entry sorts to the front; before Lollipop every pair
 * compares equal.
 */
package com.talrotor.apollo.page.appwall.service;

import android.app.usage.UsageStats;
import android.os.Build;

import java.util.Comparator;

public class UsageStatsComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return this.compareLastTimeStamp((UsageStats) lhs, (UsageStats) rhs);
    }

    public int compareLastTimeStamp(UsageStats lhs, UsageStats rhs) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return 0;
        }
        long millisLSt = lhs.getLastTimeStamp();
        long millisRst = rhs.getLastTimeStamp();
        if (millisLSt > millisRst) {
            return -1;
        }
        if (millisLSt < millisRst) {
            return (1);
        }
        return 0;
    }
}
