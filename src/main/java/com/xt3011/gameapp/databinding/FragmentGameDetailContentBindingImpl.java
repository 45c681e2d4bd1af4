/*
 * Maps the game-detail content layout into two slots, its FrameLayout root in slot 0 and the list
 * in slot 1, and hands the list to the base binding. The constructor clears the root's tag,
 * attaches the binding to the root and calls invalidateAll. The pass that this requests only
 * clears the dirty flag, because nothing is bound.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.xt3011.gameapp.R;

public class FragmentGameDetailContentBindingImpl extends FragmentGameDetailContentBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_detail_content_list, 1);
    }

    public long mDirtyFlags = -1;

    public FragmentGameDetailContentBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Two slots are needed: the root and the one ID-mapped list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentGameDetailContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        // Casting slot 0 to FrameLayout requires the layout root to be a FrameLayout, or
        // construction throws a ClassCastException.
        FrameLayout bindingView = (FrameLayout) bindings[0];
        bindingView.setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        // Resetting the flags to 0 is what makes hasPendingBindings return false after the
        // requested pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
