/*
 * Describes a tab titled "usable" whose page is a gift list fragment made with argument 2.
 */
package com.xt3011.gameapp.gift;

import androidx.fragment.app.Fragment;

import app.tab.TabPage;

public final class AvailableGiftTab implements TabPage {
    public final GiftBoxFragment fragment;

    public AvailableGiftTab(GiftBoxFragment item) {
        this.fragment = item;
    }

    @Override
    public String getTitle() {
        return "可使用";
    }

    @Override
    public int getItemId() {
        return -1;
    }

    @Override
    public Fragment createFragment() {
        // Each call builds a fresh list fragment and hands it the stored GiftBoxFragment as its
        // callbacks.
        return GiftBoxListFragment.getDefault(2)
                .setCallbacks(this.fragment);
    }
}
