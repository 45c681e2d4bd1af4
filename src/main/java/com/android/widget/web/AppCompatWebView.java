/*
 * Wraps the com.tencent.smtt.sdk WebView so each scroll change can be reported to one optional
 * listener. Each report falls into one of three cases: the bottom of the content is reached, the
 * top is reached, or an ordinary scroll in between. setOnScrollChangeListener stores the listener
 * and onScrollChanged reads it on every scroll; with none set, only the base behaviour runs.
 */
package com.android.widget.web;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class AppCompatWebView extends WebView {

    public AppCompatWebView(Context context) {
        super(context);
    }

    public AppCompatWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AppCompatWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.scrollListener != null) {
            float contentHeight = getContentHeight();
            // Bottom means content height times getScaleY, minus view height, minus scroll offset,
            // is under one pixel: content 2000, scale 1, height 800, scrollY 1200 gives 0. This
            // test runs before the top test, so a page exactly as tall as the view at scrollY 0
            // reports onPageEnd.
            boolean atBottom = Math.abs(
                    (contentHeight * getScaleY()) - ((float) getHeight()) - ((float) getScrollY())
            ) < 1.0f;
            final OnPageScrollListener listener = this.scrollListener;
            if (atBottom) {
                listener.onPageEnd(l, t, oldl, oldt);
            } else if (getScrollY() == 0) {
                listener.onPageTop(l, t, oldl, oldt);
            } else {
                listener.onScrollChanged(l, t, oldl, oldt);
            }
        }
    }

    public void setOnScrollChangeListener(OnPageScrollListener listener) {
        this.scrollListener = listener;
    }

    public OnPageScrollListener scrollListener;

    public interface OnPageScrollListener {

        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);

    }
}
