/*
 * Forwards each text call and the clipboard reference to TextHelper unchanged, except joinList,
 * which hands TextHelper a fresh ArrayList copy of the caller's list.
 */
package com.android.basis.helper;

import android.content.ClipboardManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * TextHelper under the name some callers use.
 */
public final class StringUtils {
    /**
     * Refers to the same AtomicReference object TextHelper.clipboardManager held when this class
     * loaded, so a manager set in it is seen through both names.
     */
    public static final AtomicReference<ClipboardManager> clipboardManager = TextHelper.clipboardManager;

    public static boolean isBlank(CharSequence text) {
        return TextHelper.isBlank(text);
    }

    public static boolean isNotBlank(CharSequence text) {
        return TextHelper.isNotBlank(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return TextHelper.isNotEmpty(text);
    }

    @NonNull
    public static String getTextString(@NonNull AppCompatEditText editText) {
        return TextHelper.getTextString(editText);
    }

    @NonNull
    public static String joinList(@Nullable List list) {
        // A null list is passed on as null; any other list is copied into a new ArrayList, so
        // TextHelper works on a snapshot.
        return TextHelper.joinList(list == null ? null : new ArrayList<>(list));
    }

    public static void copyToClipboard(@NonNull CharSequence text, @Nullable Runnable successRunnable) {
        TextHelper.copyToClipboard(text, successRunnable);
    }
}
