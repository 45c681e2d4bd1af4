/*
 * Handles the two buttons of a sold-order detail screen by index: 0 asks to confirm delisting, any
 * other index opens the release screen, each through a static method of the fragment given at
 * construction.
 */
package app.order.ui;

import android.view.View;

import com.xt3011.gameapp.order.TradeSoldOrderDetailFragment;

public final class SoldOrderDetailClickListener implements View.OnClickListener {

    public final int index;
    public final TradeSoldOrderDetailFragment fragment;

    public SoldOrderDetailClickListener(TradeSoldOrderDetailFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                TradeSoldOrderDetailFragment.confirmDelist(fragment);
                break;
            default:
                TradeSoldOrderDetailFragment.openReleaseActivity(fragment);
                break;
        }
    }
}
