package com.android.basis.helper;

/**
 * Null defaults for the callers that name it ObjectsHelper.
 */
public final class ObjectsHelper {
    public static <T> T requireNonNullElse(T value, T defaultValue) {
        return FormatUtils.defaultIfNull(value, defaultValue);
    }
}
