/*
 * Turns the account header row layout into typed view fields and keeps no data variables. The
 * static id table tells mapBindings which array slot receives the avatar, nickname and arrow
 * views. The constructor passes the card, avatar and nickname to the base binding and then marks
 * the binding dirty. No variables exist, so executeBindings only clears the dirty flag, and that
 * flag just records whether a rebind has been requested.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class ItemAccountHeaderBindingImpl extends ItemAccountHeaderBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the card, which the
     * constructor reads from bindings[0].
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.account_avatar, 1);
        sViewsWithIds.put(R.id.account_nickname, 2);
        sViewsWithIds.put(R.id.account_header_arrow, 3);
    }

    public ItemAccountHeaderBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The size 4 covers slot 0 plus id slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemAccountHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        // Clears the tag that mapBindings used to find the card, so the tag is free for other
        // code.
        this.card.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so that the first pending-bindings pass runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit because this layout has no variables to track one by one.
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
        // Returns true for any variable id, even though this layout declares no variables.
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
     * The initializer runs after the super constructor returns, and invalidateAll then replaces
     * -1L with 0x1L.
     */
    public long mDirtyFlags = -1L;
}
