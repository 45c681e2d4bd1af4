package app.refresh;

import app.ui.select.RefreshHeader;

import refresh.LoadMoreListener;
import refresh.OnRefreshStateListener;

/**
 * Combines the load-more and refresh-state callbacks with header layout and phase notifications.
 */
public interface RefreshListener extends LoadMoreListener, OnRefreshStateListener {
    void onHeaderLayout(RefreshHeader header, int offset, int headerHeight);

    void onReset();
    void onRefreshStart();
    void onFooterFinish();
    void onLoadStart();
    void onLoadFinish();
    void onHeaderFinish();
    void onDragSettle();
}
