/*
 * Binds the layout for one activity entry on the game detail screen. It finds seven views by id
 * and hands them to the base binding. Because it binds no data, each rebind pass only clears the
 * dirty flag. The constructor maps the views, registers the binding on the root, then marks
 * everything dirty to schedule the first pass.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class ItemGameDetailActivityListBindingImpl extends ItemGameDetailActivityListBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so seven ids need an array of 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_detail_activity_index, 1);
        sViewsWithIds.put(R.id.game_detail_activity_title, 2);
        sViewsWithIds.put(R.id.game_detail_activity_apply, 3);
        sViewsWithIds.put(R.id.game_detail_activity_list, 4);
        sViewsWithIds.put(R.id.game_detail_activity_expend, 5);
        sViewsWithIds.put(R.id.game_detail_activity_expend_text, 6);
        sViewsWithIds.put(R.id.game_detail_activity_expend_arrow, 7);
    }

    public ItemGameDetailActivityListBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ItemGameDetailActivityListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the id map: 3 is the apply text, 4 the list, and 5 to 7 the expand
        // row, its text and its arrow.
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (MaterialTextView) bindings[3]
            , (LinearLayout) bindings[5]
            , (AppCompatImageView) bindings[7]
            , (MaterialTextView) bindings[6]
            , (RecyclerView) bindings[4]
            , (MaterialTextView) bindings[2]
            );
        // Clears the tag that mapBindings read from this view, so the view no longer carries a
        // layout tag.
        rootLayout.setTag(null);
        // Registers this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any nonzero value means a rebind is pending, and requestRebind then schedules
            // executeBindings.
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
        // Reports every variable id as handled and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set here until the constructor's invalidateAll replaces the value with 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
