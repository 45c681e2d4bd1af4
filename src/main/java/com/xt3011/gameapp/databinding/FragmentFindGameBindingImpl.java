/*
 * Builds the find game binding by mapping the layout into seven slots: the LinearLayout root at 0
 * and six id-tagged views at 1 through 6. Four of those slots become fields of the parent, while
 * the app bar at 1 and the search icon at 3 are only cast. With no variables or observables,
 * mDirtyFlags marks just the first rebind, and executeBindings clears it.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.android.widget.tabs.SlidingTabLayout;
import com.xt3011.gameapp.R;

public class FragmentFindGameBindingImpl extends FragmentFindGameBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the ids' order. The constructor passes slot 4 first because the
        // parent's parameters begin with downloadAction.
        sViewsWithIds.put(R.id.find_game_appbar, 1);
        sViewsWithIds.put(R.id.find_game_search_bar, 2);
        sViewsWithIds.put(R.id.find_game_search_icon, 3);
        sViewsWithIds.put(R.id.find_game_download_action, 4);
        sViewsWithIds.put(R.id.find_game_tab_layout, 5);
        sViewsWithIds.put(R.id.find_game_view_pager, 6);
    }

    public long mDirtyFlags = -1L;

    public FragmentFindGameBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 7 is one root slot plus the six entries of sViewsWithIds. No include table is passed,
        // since this layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentFindGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[4], 
            (LinearLayout) bindings[2], 
            (SlidingTabLayout) bindings[5], 
            (ViewPager) bindings[6]);
        // Type-checked only; these views are not kept as fields
        LinearLayout appbar = (LinearLayout) bindings[1];
        AppCompatImageView searchIcon = (AppCompatImageView) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        
        // Marks the binding dirty and schedules the first executeBindings, which here only resets
        // the flags.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
