package com.frame.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyUtils {

    /**
     * Two decimals, cut rather than rounded, so a shown or requested amount never exceeds the
     * real one: "12.345" gives "12.34", "5" gives "5.00".
     */
    public static String format(String money) {
        return new BigDecimal(money).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    public static String format(double money) {
        return format(Double.toString(money));
    }
}
