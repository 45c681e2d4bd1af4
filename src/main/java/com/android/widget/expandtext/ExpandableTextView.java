package com.android.widget.expandtext;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.model.RichText;
import expand.ExpandAnimatorListener;

/**
 * A text that shows at most collapsedLimit lines, ending with a "展开" link when the content is
 * longer; a tap on the text expands it to expandedLimit lines (animated line by line) and ends it
 * with "收起", and another tap collapses it again.
 */
public class ExpandableTextView extends AppCompatTextView {
    public static final String TAG = "ExpandableTextView";
    private static final String ELLIPSIS = "\u2026";
    private static final String EXPAND_TEXT = "\u5c55\u5f00";
    private static final String COLLAPSE_TEXT = "\u6536\u8d77";

    public final Context context;
    public int expandTextColor = Color.parseColor("#999999");
    public int collapseTextColor = Color.parseColor("#999999");
    public int linkTextColor = Color.parseColor("#619df8");
    /** Lines shown while collapsed. */
    public int collapsedLimit = 4;
    /** Lines shown while expanded. */
    public int expandedLimit = Integer.MAX_VALUE / 2;
    /** Lines shown now; the animation moves it between the two limits. */
    public int currentLimit = collapsedLimit;
    /** Whether collapsing is animated as well as expanding. */
    public boolean animateOnCollapse = true;
    @NonNull
    public CharSequence originalText = "";
    public boolean expanded;

    public ExpandableTextView(@NonNull Context context) {
        this(context, null);
    }

    public ExpandableTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setMovementMethod(LinkMovementMethod.getInstance());
        setOnClickListener(v -> toggle());
    }

    /**
     * Shows content collapsed. Before the view has a width the full text is set, and it is
     * shortened once the view is laid out.
     */
    public void setContent(@Nullable String content) {
        originalText = content != null ? content : "";
        expanded = false;
        currentLimit = collapsedLimit;
        if (getWidth() > 0) {
            setText(buildDisplayText(originalText));
        } else {
            setText(originalText);
            post(() -> setText(buildDisplayText(originalText)));
        }
    }

    /**
     * Expands a collapsed text or collapses an expanded one; nothing happens when the content fits
     * in collapsedLimit lines.
     */
    public void toggle() {
        if (lineCount(originalText) <= collapsedLimit)
            return;
        expanded = !expanded;
        int lines = lineCount(originalText);
        expandedLimit = Math.max(lines, collapsedLimit);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200L);
        animator.addUpdateListener(new ExpandAnimatorListener(this, expanded));
        animator.start();
        if (!expanded && !animateOnCollapse) {
            currentLimit = collapsedLimit;
            setText(buildDisplayText(originalText));
        }
    }

    /**
     * text cut to currentLimit lines with "…展开" after it when it is longer; the full text with
     * "收起" after it when it is expanded completely.
     */
    @NonNull
    public CharSequence buildDisplayText(@NonNull CharSequence text) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0)
            return text;
        Layout layout = makeLayout(text, width);
        if (layout.getLineCount() <= currentLimit) {
            if (expanded && layout.getLineCount() > collapsedLimit) {
                SpannableStringBuilder builder = new SpannableStringBuilder(text).append(' ');
                int start = builder.length();
                builder.append(COLLAPSE_TEXT);
                builder.setSpan(new CollapseClickSpan(this, span(start, builder.length())), start, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return builder;
            }
            return text;
        }
        String suffix = ELLIPSIS + EXPAND_TEXT;
        int end = layout.getLineEnd(currentLimit - 1);
        // Characters are dropped from the last line until the suffix fits on it.
        SpannableStringBuilder builder;
        do {
            builder = new SpannableStringBuilder(text.subSequence(0, end)).append(suffix);
            end--;
        } while (end > 0 && makeLayout(builder, width).getLineCount() > currentLimit);
        int start = builder.length() - EXPAND_TEXT.length();
        builder.setSpan(new ExpandClickSpan(this, span(start, builder.length())), start, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private int lineCount(CharSequence text) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        return width > 0 ? makeLayout(text, width).getLineCount() : 0;
    }

    private Layout makeLayout(CharSequence text, int width) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
    }

    private static RichText.Span span(int start, int end) {
        return new RichText.Span(start, end, null, null);
    }
}
