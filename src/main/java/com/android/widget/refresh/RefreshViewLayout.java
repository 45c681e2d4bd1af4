/*
 * A SmartRefreshLayout that installs RefreshViewHeader and RefreshViewFooter when constructed, and
 * scrolls the content to show newly loaded items once a load finishes.
 */
package com.android.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

public class RefreshViewLayout extends SmartRefreshLayout {

    public RefreshViewLayout(Context context) {
        this(context, null);
    }

    public RefreshViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshHeader(new RefreshViewHeader(context));
        setRefreshFooter(new RefreshViewFooter(context));
        setEnableScrollContentWhenLoaded(true);
    }
}
