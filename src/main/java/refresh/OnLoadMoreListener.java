package refresh;

import androidx.annotation.NonNull;

import app.ui.select.LayoutProvider;

/**
 * 加载更多监听
 */
public interface OnLoadMoreListener extends OnRefreshListener{

    /**
     * 上拉加载
     * @param refreshLayout LayoutProvider实例
     */
    void onLoadMore(@NonNull LayoutProvider refreshLayout);
}
