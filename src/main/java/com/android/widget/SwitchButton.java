package com.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch whose change listener receives this SwitchButton and its new state.
 */
public class SwitchButton extends SwitchCompat {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public SwitchButton(@NonNull Context context) {
        super(context);
    }

    public SwitchButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called on every change of the checked state, by the user or by setChecked.
     */
    public void setOnCheckedChangeListener(@NonNull OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener((button, isChecked) -> listener.onCheckedChanged(this, isChecked));
    }
}
