/*
 * Maps the account tools row layout onto its base binding fields. Ids fill slots 1 to 4, and slot
 * 0 becomes the container. The constructor picks the slots out in the base constructor's argument
 * order and then marks the binding dirty. No variables are bound, so the dirty flag only records
 * that a rebind was requested.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class ItemAccountToolsBindingImpl extends ItemAccountToolsBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The arrow gets slot 3 but is not passed to the base, so no field holds it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.account_tools_icon, 1);
        sViewsWithIds.put(R.id.account_tools_title, 2);
        sViewsWithIds.put(R.id.account_tools_arrow, 3);
        sViewsWithIds.put(R.id.account_tools_line, 4);
    }

    public ItemAccountToolsBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Five slots: slot 0 for the container plus slots 1 to 4 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemAccountToolsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: container 0, icon 1,
        // divider 4 (the line id), title 2.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        // Clears the lookup tag on the container after mapping so the tag is free again.
        this.container.setTag(null);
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
        // Any variable id is reported as accepted, although nothing is stored.
        return true;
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
    /**
     * -1L holds only until invalidateAll in the constructor sets it to 0x1L.
     */
    public long mDirtyFlags = -1L;
}
