package com.xt3011.gameapp.gift;

import androidx.fragment.app.Fragment;

import app.tabs.TabItem;

public final class ExpiredGiftBoxTab implements TabItem {
    public final GiftBoxFragment fragment;

    public ExpiredGiftBoxTab(GiftBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Fragment createFragment() {
        // Each call builds a new list fragment whose callbacks go to the owning GiftBoxFragment.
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
