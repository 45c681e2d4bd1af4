package com.xt3011.gameapp.find.callback;

import com.android.basis.viewState.ViewRefreshState;
import com.android.network.request.exception.ResponseException;

/**
 * 排行榜列表页面动作回调
 */
public interface OnRankingActionCallback {
    /**
     * 通知子列表重新加载
     */
    void onReload();

    /**
     * 通知父容器发生错误了
     *
     * @param type              排行榜类型
     * @param failureFragment   发生错误的排行榜子列表
     * @param failureException  错误内容
     */
    void onFailure(
            RankingType type,
            ViewRefreshState failureFragment,
            ResponseException failureException
    );

    /**
     * 子列表改变列表刷新状态，会触发父容器的刷新状态
     *
     * @param type          排行榜类型
     * @param changedState  需要刷新的子列表
     * @param isEndPage     已是最后一页了？
     */
    void onRefresh(
            RankingType type, ViewRefreshState changedState,
            boolean isEndPage
    );
}
