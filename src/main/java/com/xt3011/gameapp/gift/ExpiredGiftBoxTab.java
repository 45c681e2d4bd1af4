/*
 * Supplies a tab page, titled "expired", whose list fragment reports back to the owning
 * GiftBoxFragment.
 */
package com.xt3011.gameapp.gift;

import androidx.fragment.app.Fragment;

import app.tab.TabPage;

public final class ExpiredGiftBoxTab implements TabPage {
    public final GiftBoxFragment fragment;

    public ExpiredGiftBoxTab(GiftBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Fragment createFragment() {
        // Registers the parent GiftBoxFragment as callbacks on the list fragment that
        // getDefault(1) returns.
        return GiftBoxListFragment.getDefault(1).setCallbacks(fragment);
    }

    @Override
    public String getTitle() {
        return "已过期";
    }

    @Override
    public int getItemId() {
        return -1;
    }
}
