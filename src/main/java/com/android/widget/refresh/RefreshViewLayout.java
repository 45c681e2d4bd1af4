package com.android.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import viewstate.host.LoadType;

/**
 * SmartRefreshLayout set up with this package's header and footer.
 */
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

    public final void completeLoading(LoadType type) {
        finishLoading(type, true);
        setEnableFooterFollowWhenNoMoreData(false);
    }

    public final void finishLoading(LoadType type, boolean success) {
        // success is passed as the page's "no more data" flag.
        // Every type other than LoadMore finishes a refresh with a 500 ms delay and always passes
        // true. The success flag reaches only the load-more path.
        if (type != LoadType.LoadMore)
            finishRefresh(500, true, Boolean.FALSE);
        else
            finishLoadMore(500, true, success);
    }

}
