/*
 * Maps the account-release screenshot layout onto its two view fields and runs the dirty-flag
 * cycle with nothing to bind. mapBindings returns a three-slot array: slot 0 is the layout's root
 * FrameLayout, slot 1 the screenshot image and slot 2 the FrameLayout with the clear-screenshots
 * id. invalidateAll sets bit 0x1 and asks for a rebind, and executeBindings only resets the flags.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class ItemGameAccountReleaseScreenshotsBindingImpl extends ItemGameAccountReleaseScreenshotsBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.game_account_release_goods_screenshots, 1);
        // Both slots must stay below the array size of 3 passed to mapBindings.
        sViewsWithIds.put(R.id.game_account_release_clear_screenshots, 2);
    }

    public ItemGameAccountReleaseScreenshotsBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemGameAccountReleaseScreenshotsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base field named root gets slot 2, while the real layout root at slot 0 is only
        // reachable through the root view passed to this constructor.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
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
            // Every id returns true and the value is ignored.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // This reset is what lets hasPendingBindings turn false after the constructor's
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
