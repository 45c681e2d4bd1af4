package com.android.basis.helper;

/**
 * Null defaults and notice times for the message-center summary.
 */
public final class CommonHelper {
    public static <T> T orDefault(T value, T defaultValue) {
        return FormatUtils.defaultIfNull(value, defaultValue);
    }

    /**
     * The time of a notice as the lists show it ("刚刚", "3小时前", ...).
     */
    public static String formatTime(String timestamp) {
        return FormatUtils.timeAgo(timestamp);
    }
}
