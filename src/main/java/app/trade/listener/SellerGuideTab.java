/*
 * Supplies a tab page with a fixed title and item id -1. Each createFragment call returns a new
 * TradeNoteFragment whose trade_note_type argument is false, where BuyerGuideTab passes true.
 */
package app.trade.listener;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.xt3011.gameapp.trade.TradeNoteFragment;

import app.tab.TabPage;

public final class SellerGuideTab implements TabPage {

    @Override
    public final String getTitle() {
        return "卖家教程";
    }

    @Override
    public final int getItemId() {
        return -1;
    }

    @Override
    public final Fragment createFragment() {

        final Fragment fragment = new TradeNoteFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("trade_note_type", false);
        fragment.setArguments(bundle);
        return fragment;
    }
}
