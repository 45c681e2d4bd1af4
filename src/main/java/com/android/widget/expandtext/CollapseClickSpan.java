/*
 * Span for the collapse link in an ExpandableTextView, drawn in that view's collapseTextColor with
 * no underline; it keeps only the view, and a click does nothing.
 */
package com.android.widget.expandtext;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.model.RichText;

public final class CollapseClickSpan extends ClickableSpan {

    public final ExpandableTextView textView;
    public CollapseClickSpan(ExpandableTextView textView, RichText.Span info) {
        this.textView = textView;
    }

    @Override
    public final void onClick(@NonNull View widget) {
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint ds) {
        // The color is read from the view each time the span is drawn, so a later change to
        // collapseTextColor shows on the next redraw.
        ds.setColor(this.textView.collapseTextColor);
        ds.setUnderlineText(false);
    }
}
