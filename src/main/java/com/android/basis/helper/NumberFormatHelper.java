package com.android.basis.helper;

import java.math.BigDecimal;

/**
 * FormatUtils under the name some callers use.
 */
public final class NumberFormatHelper extends FormatUtils {
    public static BigDecimal divide(Number number1, Number number2) {
        return divide2(number1, number2);
    }
}
