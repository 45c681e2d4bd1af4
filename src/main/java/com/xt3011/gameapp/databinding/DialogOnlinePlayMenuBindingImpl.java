/*
 * Fills the online play menu binding from an inflated linear layout and keeps its rebind state.
 * Ids listed in sViewsWithIds are mapped into a five-slot array, and each slot is cast and passed
 * to the parent. The root is then tagged with this binding, and invalidateAll schedules a first
 * rebind. With no variables, executeBindings only clears the dirty flag that hasPendingBindings
 * reads.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class DialogOnlinePlayMenuBindingImpl extends DialogOnlinePlayMenuBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.online_play_full_screen, 1);
        sViewsWithIds.put(R.id.online_play_cancel_full_screen, 2);
        sViewsWithIds.put(R.id.online_play_finish_game, 3);
        sViewsWithIds.put(R.id.online_play_close_floating, 4);
    }

    public long mDirtyFlags = -1L;

    public DialogOnlinePlayMenuBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private DialogOnlinePlayMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: cancelFullScreenText is
        // slot 2 (online_play_cancel_full_screen), while fullScreenText is slot 1.
        super(bindingComponent, root
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 under the lock makes hasPendingBindings return true until
                // executeBindings resets the flags to 0.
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
}
