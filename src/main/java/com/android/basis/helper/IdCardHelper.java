package com.android.basis.helper;

import java.util.regex.Pattern;

/**
 * Rules of mainland resident identity card numbers.
 */
public final class IdCardHelper {
    /**
     * A 15-digit (first generation) number: 6-digit area code, yyMMdd birth date, 3-digit
     * sequence.
     */
    public static final Pattern ID_CARD_PATTERN =
            Pattern.compile("^[1-9]\\d{7}(0\\d|1[0-2])([0-2]\\d|3[01])\\d{3}$");

    /**
     * The weights of the first 17 digits of an 18-digit number, for the check character
     * (weighted sum mod 11).
     */
    public static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
}
