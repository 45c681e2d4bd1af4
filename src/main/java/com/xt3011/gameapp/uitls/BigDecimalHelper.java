/*
 * Money helpers: the currency symbol for a locale, HTML to styled text, arithmetic on decimal
 * values, and parsing or rounding of amounts. The four operations convert each double with
 * BigDecimal.valueOf, which works from the double's shortest decimal text, and compute there. The
 * plain variants then turn the result back into a double. All methods are static and keep no state
 * besides the amount pattern.
 */
package com.xt3011.gameapp.uitls;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 辅助BigDecimal的操作
 */
public class BigDecimalHelper {

    //region ==================静态属性============

    /**
     * 判断是否金额格式
     */
    private static final String AMOUNT = "^([-+])?\\d+(\\.\\d+)?$";

    //endregion

    public static String getCurrencySymbol() {

        /* 默认使用中国地区的货币符号 */
        String result = getCurrencySymbol(Locale.CHINA);
        // The escaped character returned for the China locale is replaced by the symbol produced
        // from the &yen HTML entity.
        if(result.equals("\uffe5"))
            return (fromHtml("&yen")).toString();
        // Any other symbol for the Chinese locale is returned as the platform gives it.
        return result;
    }

    /**
     * 将Html字符串转换生成对应的富文本
     *
     * @param source Html字符串
     * @return 生成后的富文本
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String source) {
        // From API 24 the one-argument call is deprecated; the legacy mode flag asks for the same
        // output the older call gives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }

    public static String getCurrencySymbol(Locale locale) {
        // Currency.getInstance throws IllegalArgumentException when the locale has no country or
        // no currency.
        return Currency.getInstance(locale).getSymbol();
    }

    //region ==================四则运算============

    public static double add(double d1, double d2) {
        // Example: add(0.1, 0.2) works on the decimals 0.1 and 0.2 and gives exactly 0.3, where
        // plain double addition gives 0.30000000000000004.
        return addOperation(d1, d2).doubleValue();
    }

    public static BigDecimal addOperation(double d1, double d2) {
        BigDecimal b1 = BigDecimal.valueOf(d1);
        BigDecimal b2 = BigDecimal.valueOf(d2);
        return b1.add(b2);
    }

    public static double subtract(double d1, double d2) {
        return subtractOperation(d1, d2).doubleValue();
    }

    public static BigDecimal subtractOperation(double d1, double d2) {
        BigDecimal b1 = BigDecimal.valueOf(d1);
        BigDecimal b2 = BigDecimal.valueOf(d2);
        return b1.subtract(b2);
    }

    public static double multiply(double d1, double d2) {
        return multiplyOperation(d1, d2).doubleValue();
    }

    public static BigDecimal multiplyOperation(double d1, double d2) {
        BigDecimal b1 = BigDecimal.valueOf(d1);
        BigDecimal b2 = BigDecimal.valueOf(d2);
        return b1.multiply(b2);
    }

    public static double divide(double d1, double d2) {
        return divideOperation(d1, d2).doubleValue();
    }

    public static BigDecimal divideOperation(double d1, double d2) {
        BigDecimal b1 = BigDecimal.valueOf(d1);
        BigDecimal b2 = BigDecimal.valueOf(d2);
        // DECIMAL128 keeps 34 significant digits with half-even rounding, so 1 / 3 gives 0.333…
        // with 34 threes instead of throwing for a non-terminating result; a zero divisor still
        // throws ArithmeticException.
        return b1.divide(b2, MathContext.DECIMAL128);
    }

    //endregion

    /**
     * 去除字符串中的空格并格式化
     *
     * @param max 待格式化的字符串
     * @return 正常验证后的数字
     */
    public static Number format(String max) {
        try {
            // Null or empty input is treated as "0", so the method returns 0 instead of failing.
            if(max == null || max.isEmpty()) {
                max = "0";
            }
            // Only plain spaces are removed; commas and tabs remain and fail the pattern, so
            // "1,000" yields 0.
            max = max.replaceAll(" +", "");
            Pattern pattern = Pattern.compile(AMOUNT);
            Matcher matcher = pattern.matcher(max);
            // The pattern allows one optional sign, digits and an optional fraction, so "-12.50"
            // passes while "1e3" and ".5" do not; parse then returns a Long for whole numbers (12)
            // and a Double otherwise (12.5).
            if(matcher.matches())
                return NumberFormat.getNumberInstance(Locale.US).parse(max);
            else
                return 0;
        } catch (Exception e) {
            // Any parse failure also yields 0, so a bad input cannot be told apart from a real
            // zero.
            return 0;
        }
    }

    public static BigDecimal format(Number money, int decimals, RoundingMode roundingMode) {
        // The value goes through doubleValue first; e.g. 2.345 with 2 decimals and HALF_UP becomes
        // 2.35, because valueOf keeps the decimal text "2.345".
        BigDecimal max = BigDecimal.valueOf(money.doubleValue());
        return max.setScale(decimals, roundingMode);
    }

    public static String formatAmount(Number money, int decimals, RoundingMode roundingMode) {
        return formatAmount(money, decimals, true, roundingMode);
    }

    public static String formatAmount(Number money, int decimals, boolean groupUsed, RoundingMode roundingMode) {
        // Uses the device's default locale, so separators vary: 1234.5 with 2 decimals and
        // grouping gives "1,234.50" in an English locale.
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(decimals);
        // Setting the minimum and maximum to the same value fixes the number of fraction digits,
        // padding with zeros as well as rounding.
        numberFormat.setMinimumFractionDigits(decimals);
        numberFormat.setGroupingUsed(groupUsed);
        numberFormat.setRoundingMode(roundingMode);
        return numberFormat.format(money);
    }
}
