/*
 * Turns matches of custom regular expressions into clickable links. Each time text is set while
 * MODE_CUSTOM is among the modes and at least one expression is set, every match of every
 * expression gets a TouchableSpan in customModeColor, with the same colour at half alpha as its
 * pressed colour. A click on a span hands the matched text to the current listener. The mode,
 * expression and colour setters set the current text again, so the spans are rebuilt with the new
 * settings.
 */
package com.android.widget.autolink;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import autolink.AutoLinkMode;
import autolink.OnLinkClickListener;

/**
 * A text in which the parts matched by the custom regular expressions become links (with
 * MODE_CUSTOM added): drawn in the custom mode colour, lighter while pressed, and reported to the
 * click listener with their text.
 */
public class AutoLinkTextView extends AppCompatTextView {
    private final EnumSet<AutoLinkMode> modes = EnumSet.noneOf(AutoLinkMode.class);
    /**
     * Each expression is compiled again on every setText, so an invalid pattern makes that setText
     * throw PatternSyntaxException.
     */
    private final List<String> customRegex = new ArrayList<>();
    private int customModeColor = Color.BLUE;
    @Nullable
    private OnLinkClickListener linkClickListener;

    public AutoLinkTextView(@NonNull Context context) {
        this(context, null);
    }

    public AutoLinkTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoLinkTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Hides the selection highlight a TextView may draw over a pressed link, which would cover
        // the span's own pressed colour.
        setHighlightColor(Color.TRANSPARENT);
        // A TextView passes clicks to its spans only through a movement method.
        setMovementMethod(new LinkTouchMovementMethod());
    }

    public void addAutoLinkMode(@NonNull AutoLinkMode... autoLinkModes) {
        modes.addAll(Arrays.asList(autoLinkModes));
        // Setting the current text again runs the span building below with the new modes.
        setText(getText());
    }

    /**
     * The regular expressions whose matches become links in MODE_CUSTOM.
     */
    public void setCustomRegex(@NonNull String... regex) {
        // The list is replaced, not extended.
        customRegex.clear();
        customRegex.addAll(Arrays.asList(regex));
        setText(getText());
    }

    public void setCustomModeColor(int color) {
        customModeColor = color;
        setText(getText());
    }

    public void setAutoLinkOnClickListener(@Nullable OnLinkClickListener listener) {
        // No rebuild is needed here: each span reads this field when it is clicked, so a listener
        // set after the text still receives clicks.
        linkClickListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The constructor of TextView sets the text before the fields exist.
        if (modes == null || text == null || !modes.contains(AutoLinkMode.MODE_CUSTOM) || customRegex.isEmpty()) {
            // The plain path also takes a null text and the call the TextView constructor makes
            // before the fields exist.
            super.setText(text, type);
            return;
        }
        // toString drops the spans of an earlier pass, so repeated setText calls never stack links
        // on the same range.
        SpannableString spannable = new SpannableString(text.toString());
        // For the default Color.BLUE (0xFF0000FF) the alpha becomes 255 / 2 = 127, giving
        // 0x7F0000FF.
        int pressedColor = Color.argb(Color.alpha(customModeColor) / 2, Color.red(customModeColor),
                Color.green(customModeColor), Color.blue(customModeColor));
        for (String regex : customRegex) {
            Matcher matcher = Pattern.compile(regex).matcher(spannable);
            while (matcher.find()) {
                // Each span keeps its own copy of the match, so a click reports that span's text
                // and not the last match found.
                final String matched = matcher.group();
                spannable.setSpan(new TouchableSpan(customModeColor, pressedColor) {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (linkClickListener != null)
                            linkClickListener.onLinkClick(matched);
                    }
                }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The text is always stored as SPANNABLE, whatever type the caller asked for.
        super.setText(spannable, BufferType.SPANNABLE);
    }
}
