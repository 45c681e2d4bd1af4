/*
 * Broadcasts a ranking refresh event, made of a RankingType and a tap flag, to registered
 * listeners through one shared instance. Only lifecycle owners that also implement
 * OnRankingEventCallback are kept. post calls each of them in registration order.
 */
package com.xt3011.gameapp.find.callback;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜事件分发者
 */
public class RankingEventDispatcher {

    private static volatile RankingEventDispatcher dispatcher;
    /**
     * A plain ArrayList keeps duplicates. Registering the same owner twice makes it receive each
     * post twice, and one unregister removes only one entry.
     */
    private final List<OnRankingEventCallback> rankingEventCallbacks =
            new ArrayList<>();

    public static RankingEventDispatcher getDefault() {
        if (dispatcher == null) synchronized (RankingEventDispatcher.class) {
            if (dispatcher == null) dispatcher = new RankingEventDispatcher();
        }
        return dispatcher;
    }

    /**
     * An owner that does not implement OnRankingEventCallback is silently ignored.
     */
    public void register(LifecycleOwner owner) {
        if (owner instanceof OnRankingEventCallback)
            rankingEventCallbacks.add((OnRankingEventCallback) owner);
    }

    public void unregister(LifecycleOwner owner) {
        if (owner instanceof OnRankingEventCallback)
            rankingEventCallbacks.remove(owner);
    }

    public void post(RankingType type, boolean isTap) {
        for (OnRankingEventCallback callback : rankingEventCallbacks)
            callback.onRefreshEvent(type, isTap);
    }
}
