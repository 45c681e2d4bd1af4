/*
 * Arithmetic helpers that turn any Number into a BigDecimal through its double value, so that
 * results avoid the binary rounding of plain double operations: add(0.1, 0.2) gives 0.3, not
 * 0.30000000000000004. Each xOperation method returns the BigDecimal, and its matching method
 * converts that back to double. The file also parses strings to Number, rounds to a scale, formats
 * amounts in the default locale and looks up currency symbols.
 */
package com.android.basis.helper;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class BigDecimalHelper {
    /**
     * Returns the Locale.CHINA currency symbol. When it equals that exact character, it is
     * replaced by the text TextHelper.fromHtml gives for "&yen".
     */
    public static String getCurrencySymbol() {
        String currencySymbol = getCurrencySymbol(Locale.CHINA);
        if (currencySymbol.equals("\uffe5")) {
            currencySymbol = TextHelper.fromHtml("&yen").toString();
        }
        return currencySymbol;
    }

    public static String getCurrencySymbol(Locale locale) {
        // Currency.getInstance throws IllegalArgumentException for a locale without a country,
        // such as Locale.ENGLISH.
        return Currency.getInstance(locale).getSymbol();
    }

    public static double add(Number number1, Number number2) {
        return addOperation(number1, number2).doubleValue();
    }

    public static BigDecimal addOperation(Number number1, Number number2) {
        // BigDecimal.valueOf works from Double.toString, so 0.1 becomes exactly 0.1, not the
        // longer exact binary value.
        BigDecimal bigDecimal = BigDecimal.valueOf(number1.doubleValue());
        return bigDecimal.add(BigDecimal.valueOf(number2.doubleValue()));
    }

    public static double subtract(Number number1, Number number2) {
        return subtractOperation(number1, number2).doubleValue();
    }

    public static BigDecimal subtractOperation(Number number1, Number number2) {
        BigDecimal bigDecimal = BigDecimal.valueOf(number1.doubleValue());
        return bigDecimal.subtract(BigDecimal.valueOf(number2.doubleValue()));
    }

    public static double multiply(Number number1, Number number2) {
        return multiplyOperation(number1, number2).doubleValue();
    }

    public static BigDecimal multiplyOperation(Number number1, Number number2) {
        BigDecimal bigDecimal = BigDecimal.valueOf(number1.doubleValue());
        return bigDecimal.multiply(BigDecimal.valueOf(number2.doubleValue()));
    }

    public static double divide(Number number1, Number number2) {
        return divideOperation(number1, number2).doubleValue();
    }

    /**
     * DECIMAL128 rounds to 34 significant digits with HALF_EVEN, so divide(1, 3) gives 0.333…
     * instead of throwing on a non-terminating result. A zero divisor still throws
     * ArithmeticException.
     */
    public static BigDecimal divideOperation(Number number1, Number number2) {
        BigDecimal bigDecimal = BigDecimal.valueOf(number1.doubleValue());
        return bigDecimal.divide(BigDecimal.valueOf(number2.doubleValue()), MathContext.DECIMAL128);
    }

    /**
     * The int goes through the string parser, so the result is a Long.
     */
    public static Number format(int number) {
        return format(String.valueOf(number));
    }

    /**
     * Null or empty input counts as "0", and spaces are stripped, so "1 234" gives 1234. Parsing
     * takes the dot as the decimal mark, whatever the device's locale, and reads only a leading
     * number: "12abc" gives 12. Unparsable input returns 0.
     */
    public static Number format(String number) {
        if (TextHelper.isEmpty(number)) {
            number = "0";
        } else {
            final String regex = " +";
            // The pattern matches only the space character; tabs and other whitespace stay and end
            // the parse at that point.
            number = number.replaceAll(regex, "");
        }

        try {
            // Under Locale.US a comma is grouping, so "1,234.5" gives 1234.5. Whole values come
            // back as Long and others as Double.
            return NumberFormat.getNumberInstance(Locale.US).parse(number);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The double goes through Double.toString first, so format(2.345, 2, HALF_UP) gives 2.35.
     * RoundingMode.UNNECESSARY throws when digits would be dropped.
     */
    public static BigDecimal format(Number number, int digits, RoundingMode roundingMode) {
        BigDecimal bigDecimal = BigDecimal.valueOf(number.doubleValue());
        return bigDecimal.setScale(digits, roundingMode);
    }

    public static String formatAmount(Number amount, int digits, RoundingMode roundingMode) {
        return formatAmount(amount, digits, true, roundingMode);
    }

    public static String formatAmount(Number amount, int digits, boolean groupingUsed, RoundingMode roundingMode) {
        // Uses the default locale's separators. Setting both minimum and maximum fraction digits
        // forces exactly digits places, so under a US locale formatAmount(1234.5, 2, HALF_UP)
        // gives "1,234.50".
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(digits);
        numberFormat.setMinimumFractionDigits(digits);
        numberFormat.setGroupingUsed(groupingUsed);
        numberFormat.setRoundingMode(roundingMode);
        return numberFormat.format(amount);
    }
}
