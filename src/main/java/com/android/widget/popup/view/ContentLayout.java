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

    /** CardView ignores setPadding; the padding QuickPopup asks for goes to the card's content. */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        setContentPadding(left, top, right, bottom);
    }
}
