package com.android.widget.popup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The full-window layer of a quick popup's overlay window, drawn behind the popup.
 */
public class AnchorOverlayView extends View {
    public AnchorOverlayView(@NonNull Context context) {
        super(context);
    }

    public AnchorOverlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
