/*
 * Supplies the purchased-games page of the my-games tabs: each call to createFragment builds a new
 * PurchasedFragment, titled 已购买.
 */
package com.xt3011.gameapp.mygame.tab;

import androidx.fragment.app.Fragment;

import com.xt3011.gameapp.mygame.PurchasedFragment;

import app.tab.TabPage;

/**
 * 我的游戏：已购买
 */
public final class PurchasedTab implements TabPage {
    @Override
    public Fragment createFragment() {
        return new PurchasedFragment();
    }

    @Override
    public String getTitle() {
        return "已购买";
    }

    @Override
    public int getItemId() {
        return -1;
    }
}
