/*
 * Builds the featured game list binding by mapping the layout into three slots: the FrameLayout
 * root at 0, the refresh layout at 1 and the list at 2. It passes the list first and the refresh
 * layout second to the parent. It binds no variables, so its only state is the mDirtyFlags value
 * that marks the first rebind as pending.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.refresh.RefreshViewLayout;
import com.xt3011.gameapp.R;

public class FragmentFeatureGameListBindingImpl extends FragmentFeatureGameListBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the constructor's casts, where slot 2 is passed first as
        // the list and slot 1 second as the refresh layout.
        sViewsWithIds.put(R.id.featured_game_refresh, 1);
        sViewsWithIds.put(R.id.featured_game_list, 2);
    }

    public long mDirtyFlags = -1L;

    public FragmentFeatureGameListBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentFeatureGameListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[2], 
            (RefreshViewLayout) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning 1 marks the single pending rebind. requestRebind then schedules
            // executeBindings, which resets the flags to 0.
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
