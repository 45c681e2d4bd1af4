/*
 * Process-wide singleton that sends a gift-receive request for a game id and gift id and
 * republishes each stage of it into one shared LiveEvent. Callers start the request with receive
 * and watch getGiftBoxReceiveState, where loading, success and failure arrive as RequestBody
 * wrappers in the order the callback fires them.
 */
package com.module.platform.work.gift;

import android.util.Pair;

import com.android.basis.arch.event.LiveEvent;
import com.android.network.request.RequestBody;
import com.android.network.request.RequestCallback;
import com.android.network.request.exception.ResponseException;
import com.module.platform.data.api.ResultBody;
import com.module.platform.data.repository.CommonRepository;

public class GiftBoxHelper {
    /**
     * volatile makes an instance written inside the lock visible to threads that read it on the
     * unlocked fast path.
     */
    private static volatile GiftBoxHelper helper = null;

    public static GiftBoxHelper getDefault() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each creating one.
        if (null == helper) {
            synchronized (GiftBoxHelper.class) {
                if (null == helper) {
                    helper = new GiftBoxHelper();
                }
            }
        }
        return helper;
    }

    /**
     * Shared by every receive call, so overlapping requests all report into this one stream.
     */
    private final LiveEvent<RequestBody<ResultBody<Pair<Integer, String>>>> giftBoxReceiveState = new LiveEvent<>();

    public void receive(int gameId, int giftId) {
        CommonRepository
                .receiveGift(gameId, giftId)
                .execute(new RequestCallback<ResultBody<Pair<Integer, String>>>() {
                    @Override
                    public void onLoading() {
                        giftBoxReceiveState.setValue(RequestBody.loading());
                    }

                    @Override
                    public void onSuccess(ResultBody<Pair<Integer, String>> body) {
                        giftBoxReceiveState.setValue(RequestBody.success(body));
                    }

                    @Override
                    public void onFailed(ResponseException throwable) {
                        giftBoxReceiveState.setValue(RequestBody.failed(throwable));
                    }
                });
    }

    public LiveEvent<RequestBody<ResultBody<Pair<Integer, String>>>> getGiftBoxReceiveState() {
        return giftBoxReceiveState;
    }
}
