/*
 * Tracks the page number for paged loads: LoadMore moves page 1 to 2, and any other load type
 * resets it to 1.
 */
package com.android.basis.helper;

import viewstate.host.LoadType;

public final class PageTracker {

    public int page = 1;
    public PageTracker() {}

    public final int updatePage(LoadType loadType) {
        if (loadType == LoadType.LoadMore) {
            page += 1;
        } else {
            page = 1;
        }
        return page;
    }

}
