/*
 * Forwards observed changes to the message center fragment. kind 0 refreshes the badge, and other
 * kinds pass the value on as a Resource.
 */
package app.ui.bind;

import androidx.lifecycle.Observer;

import com.xt3011.gameapp.msg.MsgCenterFragment;

import app.resource.Resource;

/**
 * 功能描述：消息中心
 */
public final class MsgCenterObserver implements Observer {

    public final int kind;
    public final MsgCenterFragment fragment;
    public MsgCenterObserver(MsgCenterFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                // The emitted value is ignored for kind 0, so its type does not matter here.
                fragment.onMsgBadgeState();
                break;
            default:
                fragment.onViewStateChanged((Resource) value);
                break;
        }
    }
}
