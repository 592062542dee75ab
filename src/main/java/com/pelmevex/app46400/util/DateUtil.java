/*
 * Formats epoch milliseconds in the device's time zone, with a fresh SimpleDateFormat per call so
 * no formatter is shared between threads.
 */
package com.pelmevex.app46400.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期显示
 */
public class DateUtil {

    /**
     * 几号，如 "08"
     */
    public static String getDay(long ms) {
        return new SimpleDateFormat("dd", Locale.CHINA).format(new Date(ms));
    }

    /**
     * 几月，如 "10月"
     */
    public static String getChineseMonth(long ms) {
        // M is not zero-padded, so March gives "3月", while getDay gives "08" for the 8th.
        return new SimpleDateFormat("M月", Locale.CHINA).format(new Date(ms));
    }
}
