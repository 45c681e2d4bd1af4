package com.android.basis.helper;

/**
 * KeyboardHelper under the name some callers use.
 */
public final class KeyboardUtils extends KeyboardHelper {
}
