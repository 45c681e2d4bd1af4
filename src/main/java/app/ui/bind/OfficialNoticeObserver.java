/*
 * Routes observed Resources to the official notice fragment. kind 0 updates the list state, and
 * any other kind updates the detail state.
 */
package app.ui.bind;

import androidx.lifecycle.Observer;

import com.xt3011.gameapp.msg.OfficialNoticeFragment;

import app.resource.Resource;

/**
 * 功能描述：官方消息
 */
public final class OfficialNoticeObserver implements Observer {

    public final int kind;
    public final OfficialNoticeFragment fragment;
    public OfficialNoticeObserver(OfficialNoticeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object resource) {
        // Any kind other than 0, such as 1, is treated as a detail update. The value must be a
        // Resource.
        switch (kind) {
            case 0:
                fragment.onListStateChanged((Resource) resource);
                break;
            default:
                fragment.onDetailStateChanged((Resource) resource);
                break;
        }
    }
}
