package com.android.basis.helper;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.util.Consumer;

/**
 * An implementation of the {@link TextWatcher} interface that passes the text
 * to a consumer after each change.
 * <p>
 * If {@code s.toString()} returns a non-blank string, then the string is passed to the consumer.
 * If {@code s.toString()} returns a blank string, then an empty string is passed to the consumer instead.
 */
public final class ConsumerTextWatcher implements TextWatcher {

    public final Consumer<String> consumer;

    /**
     * Constructs a {@link ConsumerTextWatcher} instance for the specified consumer.
     *
     * @param consumer The consumer to notify of text changes.
     */
    public ConsumerTextWatcher(
            Consumer<String> consumer) {
        this.consumer = consumer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op for beforeTextChanged
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // no-op for onTextChanged
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text made only of spaces is reported as "". Any other text is passed on unchanged,
        // including leading or trailing spaces, after every edit.
        String newText = TextHelper.isNotBlank(s.toString()) ? s.toString() : "";
        consumer.accept(newText);
    }
}
