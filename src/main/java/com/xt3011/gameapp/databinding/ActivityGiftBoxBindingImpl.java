/*
 * Connects a layout rooted in a ConstraintLayout to its binding. The static id table tells
 * mapBindings which array slot each view goes into, and the private constructor casts those slots
 * to their widget types. mDirtyFlags is the only state; it is read and written under the object's
 * lock to track whether a rebind is pending. Because no variables are bound, executeBindings only
 * clears the flag.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.xt3011.gameapp.R;

public class ActivityGiftBoxBindingImpl extends ActivityGiftBoxBinding  {

    /**
     * Maps view ids to slots in the bindings array; slot 0 is kept for the tagged root, so ids
     * start at 1.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gift_box_toolbar, 1);
        sViewsWithIds.put(R.id.gift_box_container, 2);
    }

    public long mDirtyFlags = -1;

    public ActivityGiftBoxBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityGiftBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the view with id gift_box_toolbar, which becomes the inherited toolbar
        // field.
        super(bindingComponent, root, ((MaterialToolbar) bindings[1])
            );

        final FragmentContainerView _giftBoxContainer = ((FragmentContainerView) bindings[2]);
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
