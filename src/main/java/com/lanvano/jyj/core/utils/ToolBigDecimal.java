/*
 * Passes both strings to BigDecimalUtils.compareTo. Scale is ignored, so "2.50" equals "2.5", and
 * text that is not a number throws NumberFormatException.
 */
package com.lanvano.jyj.core.utils;

import com.lanvano.jyj.core.http.BigDecimalUtils;

/**
 * 简述：金额比较，同 BigDecimalUtils.compareTo
 */
public class ToolBigDecimal {

    public static int compareTo(String v1, String v2) {
        return BigDecimalUtils.compareTo(v1, v2);
    }
}
