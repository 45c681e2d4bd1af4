/*
 * A fixed four-page FragmentPagerAdapter that maps page positions 0 to 3 to the recommend,
 * find-game, shop and mine fragments.
 */
package com.xt3011.gameapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.xt3011.gameapp.fragment.FindGameFragment;
import com.xt3011.gameapp.fragment.MineFragment;
import com.xt3011.gameapp.fragment.RecommendFragment;
import com.xt3011.gameapp.fragment.ShopFragment;

public class MainFragmentAdapter extends FragmentPagerAdapter {

    public MainFragmentAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Position 0 and any position outside 1 to 3 fall back to RecommendFragment. A new
        // instance is returned on each call.
        switch (position) {
            case 1:
                fragment = new FindGameFragment();
                break;
            case 2:
                fragment = new ShopFragment();
                break;
            case 3:
                fragment = new MineFragment();
                break;
            case 0:
            default:
                fragment = new RecommendFragment();
                break;
        }
        return fragment;
    }


    @Override
    public int getCount() {
        // Must stay equal to the number of cases handled in getItem, 0 through 3.
        return 4;
    }
}
