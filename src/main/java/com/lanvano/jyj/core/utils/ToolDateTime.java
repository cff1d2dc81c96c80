package com.lanvano.jyj.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 简述：日期时间工具：当前时间、解析、格式化、比较
 */
public class ToolDateTime {
    /** 默认日期时间格式 */
    private static final String DF_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    /**
     * The current time written in the given SimpleDateFormat pattern.
     */
    public static String gainCurrentDate(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    public static Date gainCurrentDate() {
        return new Date();
    }

    /**
     * Reads a yyyy-MM-dd HH:mm:ss text; null when it cannot be read.
     */
    public static Date parseDate(String date) {
        try {
            return new SimpleDateFormat(DF_YYYY_MM_DD_HH_MM_SS).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Milliseconds since 1970 written as yyyy-MM-dd HH:mm:ss.
     */
    public static String formatDateTime(long millis) {
        return formatDateTime(new Date(millis), DF_YYYY_MM_DD_HH_MM_SS);
    }

    public static String formatDateTime(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * True when date2 is later than date1 (false when date2 is null).
     */
    public static boolean compareDate(Date date1, Date date2) {
        return date2 != null && date1.before(date2);
    }
}
