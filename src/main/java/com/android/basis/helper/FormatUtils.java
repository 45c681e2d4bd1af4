package com.android.basis.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

/**
 * Formatting and number helpers the screens share: null defaults, number parsing, money and date
 * text. The arithmetic and date work is done by BigDecimalHelper and DateHelper.
 */
public class FormatUtils {
    /**
     * value when it is not null, otherwise defaultValue.
     */
    public static <T> T defaultIfNull(@Nullable T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }

    /**
     * Parses a number from text; null, empty or unparsable text gives 0 (see BigDecimalHelper.format).
     */
    @NonNull
    public static BigDecimal parseNumber(@Nullable String text) {
        return new BigDecimal(BigDecimalHelper.format(text).toString());
    }

    @NonNull
    public static BigDecimal parseDecimal(@Nullable String text) {
        return parseNumber(text);
    }

    @NonNull
    public static Integer toInteger(@Nullable String text) {
        return parseNumber(text).intValue();
    }

    /**
     * Formats a timestamp with the pattern; 10 digits are seconds, more are milliseconds, fewer
     * give "" (see DateHelper.formatDate).
     */
    @NonNull
    public static String formatTimestamp(String pattern, Number timestamp) {
        return DateHelper.formatDate(timestamp, pattern);
    }

    @NonNull
    public static String formatDate(String pattern, Number timestamp) {
        return DateHelper.formatDate(timestamp, pattern);
    }

    @NonNull
    public static String formatTime(String pattern, Number timestamp) {
        return DateHelper.formatDate(timestamp, pattern);
    }

    /**
     * A timestamp or "yyyy-MM-dd HH:mm:ss" text as a Date; null when it cannot be read.
     */
    @Nullable
    public static Date parseDefaultDate(@Nullable String text) {
        return DateHelper.findDateByTimestamp(text);
    }

    @Nullable
    public static Date parseDate(@Nullable String text) {
        return DateHelper.findDateByTimestamp(text);
    }

    @Nullable
    public static Date parseDate(@Nullable String text, String pattern) {
        return DateHelper.findDateByTimestamp(text, pattern);
    }

    /**
     * "刚刚", "5分钟前", ... for a timestamp (see DateHelper.getTimeRange).
     */
    @NonNull
    public static String timeAgo(@Nullable String timestamp) {
        return DateHelper.getTimeRange(timestamp);
    }

    @NonNull
    public static String getCurrencySymbol() {
        return BigDecimalHelper.getCurrencySymbol();
    }

    /**
     * A money amount with two decimals and grouping, rounded with roundingMode.
     */
    @NonNull
    public static String formatAmount(Number amount, RoundingMode roundingMode) {
        return BigDecimalHelper.formatAmount(amount, 2, roundingMode);
    }

    @NonNull
    public static String formatDecimal(Number amount, RoundingMode roundingMode) {
        return BigDecimalHelper.formatAmount(amount, 2, roundingMode);
    }

    @NonNull
    public static BigDecimal multiply(Number number1, Number number2) {
        return BigDecimalHelper.multiplyOperation(number1, number2);
    }

    public static double multiplyAsDouble(Number number1, Number number2) {
        return BigDecimalHelper.multiply(number1, number2);
    }

    /**
     * number1 / number2 to 34 significant digits; a zero divisor throws ArithmeticException.
     */
    @NonNull
    public static BigDecimal divide(Number number1, Number number2) {
        return BigDecimalHelper.divideOperation(number1, number2);
    }

    @NonNull
    public static BigDecimal setScale(Number number, int digits, RoundingMode roundingMode) {
        return BigDecimalHelper.format(number, digits, roundingMode);
    }

    /**
     * Whether the active network is connected.
     */
    public static boolean isNetworkAvailable(@NonNull Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
