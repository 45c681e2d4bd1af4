/*
 * Names the four bottom navigation tabs, in order, each holding the view id resource of its
 * navigation item.
 */
package com.xt3011.gameapp.main.viewmodel;

import androidx.annotation.IdRes;

import com.xt3011.gameapp.R;

public enum MainTab {
    RECOMMEND(R.id.main_nav_recommend),
    FIND_GAME(R.id.main_nav_find),
    TRADE(R.id.main_nav_trade),
    ACCOUNT(R.id.main_nav_account);

    public int id;

    MainTab(@IdRes int id){
        this.id = id;
    }
}
