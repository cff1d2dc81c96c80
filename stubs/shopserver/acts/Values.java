package shopserver.acts;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Stand-in shop server (replaces the app's backend): values as the state keeps them (PHP style):
 * money as text, times as seconds.
 */
final class Values {

    private Values() {
    }

    /** A money or quantity text as a number; empty, absent or not a number is 0. */
    static BigDecimal dec(String value) {
        try {
            return value == null || value.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Money with two decimals. */
    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Now, as the seconds the state keeps. */
    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
