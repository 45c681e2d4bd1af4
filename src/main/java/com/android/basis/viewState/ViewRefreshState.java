/*
 * Refresh phase passed to ViewStateService; only Default and Append trigger a state change.
 */
package com.android.basis.viewState;

public enum ViewRefreshState {
    /**
     * 默认初始状态
     */
    Default,
    /**
     * 下拉刷新可用
     */
    Refresh,
    /**
     * 上拉加载可用
     */
    LoadMore,
    /**
     * 追加数据
     */
    Append
}
