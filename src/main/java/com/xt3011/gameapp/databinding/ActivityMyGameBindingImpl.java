/*
 * Binds a ConstraintLayout-rooted layout with a toolbar, a tab layout and a ViewPager2. The public
 * constructor maps four slots through sViewsWithIds, and the private constructor casts three of
 * them into the superclass fields. It then clears the root's tag and sets the dirty flag. The
 * remaining methods read or reset that flag under the instance lock, and executeBindings touches
 * no views.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.xt3011.gameapp.R;

public class ActivityMyGameBindingImpl extends ActivityMyGameBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_game_toolbar, 1);
        sViewsWithIds.put(R.id.my_game_tab_layout, 2);
        sViewsWithIds.put(R.id.my_game_view_pager, 3);
    }

    public long mDirtyFlags = -1;

    public ActivityMyGameBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityMyGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from slot order: slot 2 (my_game_tab_layout) is passed
        // first as tabLayout, then slot 1 (my_game_toolbar) as toolbar, then slot 3
        // (my_game_view_pager) as viewPager.
        super(bindingComponent, root, ((TabLayout) bindings[2])
            ,((MaterialToolbar) bindings[1])
            ,((ViewPager2) bindings[3])
            );

        ((ConstraintLayout) bindings[0]).setTag(null);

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
    public final boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
