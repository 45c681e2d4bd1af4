/*
 * Clickable link span that opens the span's value as a URI in whatever app handles ACTION_VIEW,
 * drawing the link in the owning view's linkTextColor with no underline.
 */
package com.android.widget.expandtext;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import app.model.RichText;

public final class UrlClickSpan extends ClickableSpan {

    public final ExpandableTextView textView;
    public final RichText.Span info;
    public UrlClickSpan(ExpandableTextView textView, RichText.Span info) {
        this.textView = textView;
        this.info = info;
    }

    @Override
    public final void onClick(@NonNull View widget) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // FLAG_ACTIVITY_NEW_TASK lets the view's context start the activity even when that context
        // is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The span's value is parsed as given; no scheme is added, so a value such as a bare host
        // may match no handler.
        intent.setData(Uri.parse(this.info.value));
        try {
            this.textView.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(ExpandableTextView.TAG, "No activity found to handle link", e);
        }
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(this.textView.linkTextColor);
        ds.setUnderlineText(false);
    }
}
