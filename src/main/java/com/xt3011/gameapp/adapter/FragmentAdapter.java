/*
 * Backs a view pager with an ordered list of (title, fragment class) pairs. Each page's fragment
 * is created by reflection from its class, and titles come from the same list.
 */
package com.xt3011.gameapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter{
    private final List<Pair<String, Class<? extends Fragment>>> currentList = new ArrayList<>();
    public FragmentAdapter(FragmentManager fm) {
        super(fm);
        currentList.clear();
    }

    @SafeVarargs
    public final void add(Pair<String, Class<? extends Fragment>> ...items){
        // Appends to the pages already added and tells the pager to refresh.
        this.currentList.addAll(Arrays.asList(items));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return currentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Gives "" for a position past the end or a null entry instead of throwing.
        return currentList.size() > position
                && currentList.get(position) != null?currentList.get(position).first:"";
    }

    @Override
    public Fragment getItem(int position) {
        try {
            // Creates a new instance on each call, which needs a public no-argument constructor.
            // On failure it logs and returns null.
            return currentList.get(position).second.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String[] getTitle(){
        final List<String> list = new ArrayList<>();
        for (Pair<String, Class<? extends Fragment>> item : currentList)
            list.add(item.first);
        return list.toArray(new String[list.size()]);
    }
}
