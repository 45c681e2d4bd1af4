package com.android.basis.helper;

/**
 * SoftKeyboardHelper under the name some callers use.
 */
public final class WindowUtils extends SoftKeyboardHelper {
}
