/*
 * Clickable text span whose color switches between a normal and a pressed color. Subclasses supply
 * onClick, and callers toggle setPressed.
 */
package com.android.widget.autolink;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class TouchableSpan extends ClickableSpan {
    private final int normalTextColor;
    private final int pressedTextColor;
    private final boolean isUnderlineText;
    /**
     * Read only while drawing, so a change shows once the text is redrawn.
     */
    private boolean isPressed = false;

    public TouchableSpan(int normalTextColor, int pressedTextColor, boolean isUnderlineText) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
        this.isUnderlineText = isUnderlineText;
    }

    public TouchableSpan(int normalTextColor, int pressedTextColor) {
        this(normalTextColor, pressedTextColor, false);
    }

    public void setPressed(boolean isPressed) {
        this.isPressed = isPressed;
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        // Runs first so the lines below override the link color and underline that ClickableSpan
        // applies, and bgColor 0 removes any background.
        super.updateDrawState(drawState);
        int textColor = isPressed ? pressedTextColor : normalTextColor;
        drawState.setDither(true);
        drawState.setAntiAlias(true);
        drawState.setColor(textColor);
        drawState.bgColor = 0;
        drawState.setUnderlineText(isUnderlineText);
    }
}
