package com.android.basis.helper;

import android.widget.EditText;

/**
 * Edit-field helpers.
 */
public final class EditTextHelper {
    /**
     * Ends typing in the field: it loses focus and the soft keyboard closes.
     */
    public static void finishInput(EditText editText) {
        SoftKeyboardHelper.hideSoftInput(editText);
    }
}
