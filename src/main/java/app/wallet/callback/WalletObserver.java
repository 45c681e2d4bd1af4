/*
 * Forwards each observed Resource to a static WalletFragment handler chosen by type: 0 goes to
 * onWalletDetailState, and any other value goes to onTradeRecordState.
 */
package app.wallet.callback;

import androidx.lifecycle.Observer;

import com.xt3011.gameapp.wallet.WalletFragment;

import app.resource.Resource;

public final class WalletObserver implements Observer {
    public final int type;
    public final WalletFragment fragment;

    public WalletObserver(WalletFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object data) {
        switch (type) {
            case 0:
                // The cast assumes the observed value is a Resource; any other object throws
                // ClassCastException.
                WalletFragment.onWalletDetailState(fragment, (Resource) data);
                break;

            default:
                WalletFragment.onTradeRecordState(fragment, (Resource) data);
                break;
        }
    }
}
