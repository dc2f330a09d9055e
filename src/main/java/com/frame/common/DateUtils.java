package com.frame.common;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * @return the moment the given number of days before date (a negative count goes forward).
     */
    public static Date getDateBefore(Date date, int days) {
        return getDateAfter(date, -days);
    }

    /**
     * @return the moment the given number of days after date (a negative count goes back).
     */
    public static Date getDateAfter(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }
}
