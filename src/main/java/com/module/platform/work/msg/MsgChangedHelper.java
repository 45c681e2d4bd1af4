/*
 * Holds two app-wide LiveEvent streams behind a double-checked singleton. getMsgReadState asks
 * CommonRepository for the read state and pushes the Boolean result to the badge stream returned
 * by observeMsgReadStateEvent. The second stream just relays whatever MsgCenterList.Type a caller
 * passes to setMsgReadChanged; the two streams share no state and need no call order.
 */
package com.module.platform.work.msg;

import com.android.basis.arch.event.LiveEvent;
import com.android.network.request.RequestCallback;
import com.android.network.request.exception.ResponseException;
import com.module.platform.data.model.MsgCenterList;
import com.module.platform.data.repository.CommonRepository;

public class MsgChangedHelper {
    /**
     * volatile so the instance built inside the lock is seen by readers outside it.
     */
    private static volatile MsgChangedHelper helper = null;

    public static MsgChangedHelper getDefault() {
        if (null == helper) {
            synchronized (MsgChangedHelper.class) {
                if (null == helper) {
                    helper = new MsgChangedHelper();
                }
            }
        }

        return helper;
    }

    private final LiveEvent<Boolean> isShowBadge = new LiveEvent<>();

    public void getMsgReadState() {
        CommonRepository
                .getMsgReadState()
                .execute(new RequestCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isShow) {
                        isShowBadge.setValue(isShow);
                    }

                    @Override
                    public void onFailed(ResponseException throwable) {
                        // A failed request publishes false, so observers see the same value as a
                        // hidden badge.
                        isShowBadge.setValue(false);
                    }
                });
    }

    public LiveEvent<Boolean> observeMsgReadStateEvent() {
        return isShowBadge;
    }

    // ---------- 消息读取状态发生了变化
    private final LiveEvent<MsgCenterList.Type> msgReadChanged = new LiveEvent<>();

    public void setMsgReadChanged(MsgCenterList.Type type) {
        msgReadChanged.setValue(type);
    }

    public LiveEvent<MsgCenterList.Type> getMsgReadChanged() {
        return msgReadChanged;
    }
}
