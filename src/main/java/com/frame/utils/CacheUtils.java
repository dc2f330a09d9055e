package com.frame.utils;

import android.content.Context;

import com.frame.FrameApplication;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The system cache directories of the app (internal and external).
 */
public class CacheUtils {

    /**
     * Deletes everything inside the app's internal and external cache directories; the
     * directories themselves stay.
     */
    public static void clearAllCache() {
        Context context = FrameApplication.applicationContext;
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * A byte count in kilobytes or the larger unit that keeps it at least 1, two decimals, as mine
     * shows it: 0 gives "0.00K" (an empty cache), 1536 gives "1.50K", 3145728 gives "3.00M".
     */
    public static String formatSize(long size) {
        String[] units = {"K", "M", "G", "T"};
        BigDecimal kilo = BigDecimal.valueOf(1024);
        BigDecimal value = BigDecimal.valueOf(size).divide(kilo);
        int unit = 0;
        while (value.compareTo(kilo) >= 0 && unit < units.length - 1) {
            value = value.divide(kilo);
            unit++;
        }
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
