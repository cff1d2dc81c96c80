package com.lanvano.jyj.core.http;

import java.math.BigDecimal;

/**
 * 简述：精确的十进制运算，参数为数字字符串（非数字时抛出 NumberFormatException）
 */
public class BigDecimalUtils {

    /**
     * Places kept by div; quantities are entered with at most four decimals.
     */
    private static final int DIV_SCALE = 4;

    /**
     * -1, 0 or 1 as v1 is less than, equal to or greater than v2 (so "1.0" equals "1").
     */
    public static int compareTo(String v1, String v2) {
        return new BigDecimal(v1).compareTo(new BigDecimal(v2));
    }

    public static double add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).doubleValue();
    }

    public static double sub(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).doubleValue();
    }

    public static double mul(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).doubleValue();
    }

    /**
     * v1 / v2 rounded half up to four decimals.
     */
    public static double div(String v1, String v2) {
        return new BigDecimal(v1).divide(new BigDecimal(v2), DIV_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
