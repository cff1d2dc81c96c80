package com.lanvano.jyj.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 简述：日期比较工具
 */
public class DateUtil {

    /**
     * Compares two dates written as yyyy-MM-dd: 1 when date1 is later, -1 when it is earlier, 0
     * when they are the same day or either cannot be read.
     */
    public static int compare_date(String date1, String date2) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d1 = df.parse(date1);
            Date d2 = df.parse(date2);
            return Integer.signum(d1.compareTo(d2));
        } catch (ParseException e) {
            return 0;
        }
    }
}
