/*
 * Connects the newcomer award list layout to its binding. mapBindings fills six slots from the id
 * map, and the private constructor passes five of them into the superclass, together with the root
 * and binding component. A dirty flag guarded by this object's monitor marks the single pending
 * rebind.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class FragmentNewcomerAwardListBindingImpl extends FragmentNewcomerAwardListBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Index 1 is the refresh view and 2 the list, then 3 to 5 are the appbar, toolbar and
        // strategy button. With slot 0 for the root, that makes 6 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.newcomer_award_refresh, 1);
        sViewsWithIds.put(R.id.newcomer_award_list, 2);
        sViewsWithIds.put(R.id.newcomer_award_appbar, 3);
        sViewsWithIds.put(R.id.newcomer_award_toolbar, 4);
        sViewsWithIds.put(R.id.newcomer_award_strategy, 5);
    }

    public FragmentNewcomerAwardListBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentNewcomerAwardListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in its parameter order (3, 2, 1, 4, 5), so every mapped view
        // is used.
        super(root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.android.widget.refresh.RefreshViewLayout) bindings[1]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , bindingComponent
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Any nonzero value counts as pending in hasPendingBindings, so assigning 1 over the
        // initial all-ones value leaves that answer unchanged.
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
}
