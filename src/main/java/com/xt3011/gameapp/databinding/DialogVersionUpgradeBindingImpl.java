/*
 * Binds the version-upgrade dialog's views. A static table maps ten view ids to slots 1–10,
 * `mapBindings` fills an 11-slot array from the root, and the private constructor passes eight of
 * those views to the superclass. There are no bindable variables, so the only state is
 * `mDirtyFlags`. The constructor calls `invalidateAll`, which sets bit 0x1 and requests a rebind,
 * and `executeBindings` just clears the flags again. `hasPendingBindings` reports true until that
 * clearing has happened.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class DialogVersionUpgradeBindingImpl extends DialogVersionUpgradeBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is not in the table; it is read
     * back below as the root `ConstraintLayout`.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.version_upgrade_background, 1);
        sViewsWithIds.put(R.id.version_upgrade_rocket, 2);
        sViewsWithIds.put(R.id.version_upgrade_container, 3);
        sViewsWithIds.put(R.id.version_upgrade_title, 4);
        sViewsWithIds.put(R.id.version_upgrade_content, 5);
        sViewsWithIds.put(R.id.version_upgrade_now, 6);
        sViewsWithIds.put(R.id.version_upgrade_later, 7);
        sViewsWithIds.put(R.id.version_upgrade_progress, 8);
        sViewsWithIds.put(R.id.version_upgrade_progress_spend, 9);
        sViewsWithIds.put(R.id.version_upgrade_progress_text, 10);
    }

    public DialogVersionUpgradeBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The array size of 11 is the ten mapped slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private DialogVersionUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order. For example, the
        // container at slot 3 comes first and the title at slot 4 comes last.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The root's tag was cleared just above; `setRootTag` records this binding on the root
        // view before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // This write uses the same lock as `hasPendingBindings` and `executeBindings`, so those
        // reads see a consistent value.
        synchronized(this) {
                // 0x1 is the only flag bit this class uses.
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
    /**
     * Starts as all ones, so `hasPendingBindings` is true even before the constructor's
     * `invalidateAll` narrows it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
