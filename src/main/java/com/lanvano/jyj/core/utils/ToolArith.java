package com.lanvano.jyj.core.utils;

import java.math.BigDecimal;

/**
 * 简述：精确的数值比较
 */
public class ToolArith {

    /**
     * -1, 0 or 1 as v1 is less than, equal to or greater than v2.
     */
    public static int compare(double v1, double v2) {
        return BigDecimal.valueOf(v1).compareTo(BigDecimal.valueOf(v2));
    }
}
