package com.zaltevio.senbook.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Rewrites a date stored as "yyyy-MM-dd HH:mm:ss" in the given format.
     */
    public static String dateToString(String date, String format) throws ParseException {
        return new SimpleDateFormat(format, Locale.CHINA).format(parseDate(date, "yyyy-MM-dd HH:mm:ss"));
    }

    public static Date parseDate(String date, String format) throws ParseException {
        return new SimpleDateFormat(format, Locale.CHINA).parse(date);
    }

    /**
     * Whole calendar days from the first date to the second, negative when the second is earlier.
     */
    public static int differentDays(Date from, Date to) {
        return (int) (localDay(to) - localDay(from));
    }

    private static long localDay(Date date) {
        long time = date.getTime();
        return Math.floorDiv(time + TimeZone.getDefault().getOffset(time), DAY);
    }
}
