package com.android.basis.helper;

/**
 * Text checks for the callers that name it InputUtils.
 */
public final class InputUtils {
    public static boolean isNotEmpty(CharSequence text) {
        return TextHelper.isNotEmpty(text);
    }
}
