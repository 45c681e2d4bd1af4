/*
 * Routes observed Resources to static handlers on the trade notice fragment. kind 0 updates the
 * list load state, and any other kind updates a single item.
 */
package app.ui.bind;

import androidx.lifecycle.Observer;

import com.xt3011.gameapp.msg.TradeNoticeFragment;

import app.resource.Resource;

/**
 * 功能描述：交易消息
 */
public final class TradeNoticeObserver implements Observer {

    public final int kind;
    public final TradeNoticeFragment fragment;
    public TradeNoticeObserver(TradeNoticeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object resource) {
        switch (kind) {
            case 0:
                // The handlers are static, so the fragment is passed explicitly.
                TradeNoticeFragment.onListLoadState(fragment, (Resource) resource);
                break;
            default:
                // Any kind other than 0, such as 1, is treated as an item update. The value must
                // be a Resource.
                TradeNoticeFragment.onItemUpdateState(fragment, (Resource) resource);
                break;
        }
    }
}
