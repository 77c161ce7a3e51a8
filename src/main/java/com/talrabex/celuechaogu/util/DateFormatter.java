/*
 * Formats dates as month-day or year-month-day and floats with at most two decimals, building a
 * new formatter on each call in the default locale and time zone.
 */
package com.talrabex.celuechaogu.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
    public static String formatMonthDay(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        return simpleDateFormat.format(date);
    }

    public static String formatMonthDayFromMillis(long millis) {
        Date date = new Date(millis);
        return formatMonthDay(date);
    }

    /**
     * Trailing zeros are dropped: 2.5f gives "2.5", 2.0f gives "2" and 3.14159f gives "3.14".
     */
    public static String formatDecimal(float value) {
        DecimalFormat nf = new DecimalFormat("#.##");
        return nf.format(value);
    }
    public static String formatDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    public static String formatDateFromMillis(long millis) {
        Date date = new Date(millis);
        return formatDate(date);
    }
}
