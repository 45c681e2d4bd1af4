package com.android.basis.helper;

import android.view.View;

/**
 * SoftKeyboardHelper under the name some callers use, with its hide aliases.
 */
public class KeyboardHelper extends SoftKeyboardHelper {
    public static void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    public static void hide(View view) {
        hideSoftInput(view);
    }
}
