package com.xt3011.gameapp.uitls;

/**
 * <p> 视图数据刷新状态 </p>
 *
 */
public enum ViewRefreshState {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal() values.
     */
    Default,
    Refresh,
    LoadMore,
    Append
}
