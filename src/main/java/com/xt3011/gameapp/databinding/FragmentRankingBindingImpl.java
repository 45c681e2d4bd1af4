/*
 * Builds the ranking-screen binding from an inflated root view. The public constructor has
 * mapBindings walk the tree into a six-slot array, using the id table to place each named view.
 * The private constructor then casts each slot to its view type and passes the views up. The
 * layout binds no variables, so the dirty flag only records whether the rebind scheduled at
 * construction has run yet.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentRankingBindingImpl extends FragmentRankingBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to array slots; slot 0 is kept for the root, so the five ids take slots 1
        // to 5 and the size passed to mapBindings is 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.xt3011.gameapp.R.id.ranking_refresh_view, 1);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.ranking_view_pager, 2);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.ranking_appbar, 3);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.ranking_header_banner, 4);
        sViewsWithIds.put(com.xt3011.gameapp.R.id.ranking_tab_layout, 5);
    }

    public FragmentRankingBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    // Receives the views found by mapBindings
    private FragmentRankingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's parameters, not slot order: the app bar comes from
        // slot 3 and the refresh layout from slot 1. If the layout holds a view of another type
        // under one of these ids, the cast throws ClassCastException.
        super(bindingComponent, root
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.android.banner.BannerViewPager) bindings[4]
            , (com.android.widget.refresh.RefreshViewLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
