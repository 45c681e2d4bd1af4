/*
 * Defines the first tab of the gift box pager. Each createFragment call builds a new list fragment
 * for list type 2 and passes the owning GiftBoxFragment to it, so that tab's title can show the
 * item count.
 */
package com.xt3011.gameapp.gift;

import androidx.fragment.app.Fragment;

import app.tab.TabPage;

public final class GiftBoxAvailablePage implements TabPage {

    public final GiftBoxFragment fragment;

    public GiftBoxAvailablePage(GiftBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Fragment createFragment() {
        // Type 2 is the list type that GiftBoxFragment.updateTabTitle maps to tab position 0.
        return GiftBoxListFragment.getDefault(2)
                .setCallbacks(this.fragment);
    }

    @Override
    public final String getTitle() {
        return "可使用";
    }

    @Override
    public final int getItemId() {
        return -1;
    }
}
