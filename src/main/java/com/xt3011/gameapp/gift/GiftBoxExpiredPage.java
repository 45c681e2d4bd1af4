/*
 * Defines the second tab of the gift box pager. Each createFragment call builds a list fragment
 * for list type 1 and passes the owning GiftBoxFragment to it, so that tab's title can show the
 * count.
 */
package com.xt3011.gameapp.gift;

import androidx.fragment.app.Fragment;

import app.tab.TabPage;

public final class GiftBoxExpiredPage implements TabPage {

    public final GiftBoxFragment fragment;

    public GiftBoxExpiredPage(GiftBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Fragment createFragment() {
        return GiftBoxListFragment.getDefault(1)
                .setCallbacks(fragment);
    }

    @Override
    public final String getTitle() {
        return "已过期";
    }

    @Override
    public final int getItemId() {
        return -1;
    }
}
