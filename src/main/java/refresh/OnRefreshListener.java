package refresh;

import androidx.annotation.NonNull;

import app.ui.select.LayoutProvider;

/**
 * 刷新状态监听
 */
public interface OnRefreshListener {

    /**
     * 下拉刷新
     * @param refreshLayout LayoutProvider实例
     */
    void onRefresh(@NonNull LayoutProvider refreshLayout);
}
