package com.android.basis.helper;

/**
 * FormatUtils under the name some callers use.
 */
public final class NumberFormatHelper extends FormatUtils {
}
