package com.xt3011.gameapp.find.callback;

/**
 * 排行榜事件回调
 */
public interface OnRankingEventCallback {
    /**
     * {@link RankingEventDispatcher#post(RankingType, boolean)}通知的事件
     *
     * @param type      事件类型
     * @param isTap     是否是双击
     */
    void onRefreshEvent(RankingType type, boolean isTap);
}
