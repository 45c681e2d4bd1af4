/*
 * Binds a ConstraintLayout-rooted layout that has four id-bearing child views. The public
 * constructor runs mapBindings with the static id table, and the private constructor casts the
 * resulting slots and hands three of them to the superclass fields. mDirtyFlags, guarded by the
 * instance lock, records whether a rebind is pending. invalidateAll sets the flag and requests a
 * rebind, and executeBindings clears it without touching any view, since no variables exist.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.xt3011.gameapp.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * Ids map to slots 1 to 4; with mapBindings sized 5, slot 0 is left for the root, so every
     * slot is filled.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_container, 1);
        sViewsWithIds.put(R.id.main_view_pager, 2);
        sViewsWithIds.put(R.id.main_bottom_navigation, 3);
        sViewsWithIds.put(R.id.main_welcome, 4);
    }

    public long mDirtyFlags = -1;

    public ActivityMainBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 3
        // (main_bottom_navigation) becomes bottomNavigation, slot 2 (main_view_pager) becomes
        // viewPager, and slot 4, the view with id main_welcome, becomes container.
        super(bindingComponent, root, ((BottomNavigationView) bindings[3])
            ,((ViewPager2) bindings[2])
            ,((FragmentContainerView) bindings[4])
            );

        final ConstraintLayout _container = ((ConstraintLayout) bindings[1]);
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
