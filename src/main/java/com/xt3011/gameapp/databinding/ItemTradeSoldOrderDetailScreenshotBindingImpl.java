/*
 * Binds a screenshot list item whose layout has a FrameLayout root and one ShapeableImageView,
 * which becomes the only view field of the base class. The constructor finds the views through
 * mapBindings and the id table, clears the root tag, and calls invalidateAll. invalidateAll sets
 * the single dirty bit and asks for a rebind. No variable feeds any view, so executeBindings only
 * clears the flags, and hasPendingBindings reports true until that happens.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;
import com.xt3011.gameapp.R;

public class ItemTradeSoldOrderDetailScreenshotBindingImpl extends ItemTradeSoldOrderDetailScreenshotBinding {

    /**
     * Maps the image view's id to slot 1 of the bindings array. Slot 0 is the root, so mapBindings
     * is asked for 2 slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.trade_order_detail_screenshot, 1);
    }

    public ItemTradeSoldOrderDetailScreenshotBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    // Receives the views mapped from the layout
    private ItemTradeSoldOrderDetailScreenshotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ShapeableImageView) bindings[1]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. Setting it keeps hasPendingBindings true until
                // executeBindings runs.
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
