/*
 * Callback set for refresh events. It combines the load-more and state listeners with hooks for
 * header layout, start, finish, reset and drag settle.
 */
package app.refresh;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

import refresh.OnLoadMoreListener;
import refresh.OnRefreshStateListener;

public interface RefreshListener extends OnLoadMoreListener, OnRefreshStateListener {
    void onHeaderLayout(RefreshHeader header, int offset, int headerHeight);

    void onReset();
    void onRefreshStart();
    void onFooterFinish();
    void onLoadStart();
    void onLoadFinish();
    void onHeaderFinish();
    void onDragSettle();
}
