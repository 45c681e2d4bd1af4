/*
 * Binds a mini-game list item whose layout holds a title text and a RecyclerView under a
 * LinearLayout root. The constructor maps both by id into a 3-slot array, keeps them only as
 * locals, clears the root tag and calls invalidateAll. Nothing is data-bound: invalidateAll sets
 * the single dirty bit and requests a rebind, and executeBindings just clears it.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class ItemWxMinigameListBindingImpl extends ItemWxMinigameListBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Title at slot 1 and list at slot 2. Slot 0 is the root, so mapBindings gets 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wx_minigame_list_title, 1);
        sViewsWithIds.put(R.id.wx_minigame_list_view, 2);
    }

    public ItemWxMinigameListBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    // Receives the views mapped from the layout
    private ItemWxMinigameListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the root before the binding component, the reverse of this
        // class's own private constructor.
        super(root, bindingComponent);
        // views with ids that the binding keeps no field for
        MaterialTextView titleView = (MaterialTextView) bindings[1];
        RecyclerView listView = (RecyclerView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, checked by hasPendingBindings.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
