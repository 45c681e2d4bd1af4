package com.android.widget.popup.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

/**
 * The card of a quick popup that holds its content, with rounded corners (setRadius).
 */
public class ContentLayout extends CardView {
    public ContentLayout(@NonNull Context context) {
        super(context);
    }

    public ContentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
