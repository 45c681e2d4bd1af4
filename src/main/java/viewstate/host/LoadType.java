/*
 * Load kinds; ViewStateWrapper shows overlays only for Default and Append.
 */
package viewstate.host;

public enum LoadType {
    Default,
    /** 刷新  */
    Refresh,
    /** 加载更多  */
    LoadMore,
    Append
}
