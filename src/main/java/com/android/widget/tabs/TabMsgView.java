/*
 * Draws a small centred label on one red GradientDrawable. The fill and border of that drawable
 * are changed in place, and each size change sets its corner radius to half the height, which
 * rounds the ends into a pill.
 */
package com.android.widget.tabs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The small message mark of a tab: text on a pill-shaped background with an optional border.
 */
public class TabMsgView extends AppCompatTextView {
    private final GradientDrawable background = new GradientDrawable();
    /**
     * Stays white, since nothing in this class assigns it again.
     */
    private int strokeColor = Color.WHITE;

    public TabMsgView(@NonNull Context context) {
        this(context, null);
    }

    public TabMsgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        background.setColor(Color.RED);
        setBackground(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Recolours the shared drawable in place; the inherited setBackgroundColor would replace
        // it and drop the rounded shape and the border.
        background.setColor(color);
        invalidate();
    }

    /** Border width in px; 0 draws none. */
    public void setStrokeWidth(int width) {
        background.setStroke(width, strokeColor);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A radius of half the height makes full semicircular ends: a mark 20px high gets radius
        // 10.
        background.setCornerRadius(h / 2f);
    }
}
