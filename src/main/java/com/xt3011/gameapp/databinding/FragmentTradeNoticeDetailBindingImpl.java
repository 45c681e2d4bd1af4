/*
 * Finds the title, time and content text views by id and gives them to
 * FragmentTradeNoticeDetailBinding. It then tracks pending work through mDirtyFlags under the
 * instance lock, where invalidateAll sets the flag and executeBindings clears it.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class FragmentTradeNoticeDetailBindingImpl extends FragmentTradeNoticeDetailBinding  {

    /**
     * Title, time and content take slots 1, 2 and 3, in that order, and the root layout keeps slot
     * 0.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.trade_detail_title, 1);
        sViewsWithIds.put(R.id.trade_detail_time, 2);
        sViewsWithIds.put(R.id.trade_detail_content, 3);
    }

    public FragmentTradeNoticeDetailBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentTradeNoticeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in reverse order, 3, 2, 1, because the base takes content, time, title.
        // All three have the same type, so a swap would still compile but put the text in the
        // wrong view.
        super(bindingComponent, root
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        ((com.android.widget.refresh.RefreshViewLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Requested after setRootTag, so the first rebind finds the binding already attached to
        // its root.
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
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expressions exist, so a rebind only zeroes the flags, which ends hasPendingBindings' true
     * result.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
