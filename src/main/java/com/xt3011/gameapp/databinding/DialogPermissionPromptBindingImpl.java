/*
 * Fills the permission prompt binding from an inflated constraint layout. Five ids map into a
 * six-slot array with the root in slot 0, and three slots are cast to the parent's field types.
 * The root is then tagged with this binding, and invalidateAll sets the dirty flag and schedules a
 * first rebind. No variables are declared, so executeBindings only resets mDirtyFlags, after which
 * hasPendingBindings returns false.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class DialogPermissionPromptBindingImpl extends DialogPermissionPromptBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.permission_prompt_title, 1);
        sViewsWithIds.put(R.id.permission_prompt_description, 2);
        sViewsWithIds.put(R.id.permission_prompt_list, 3);
        sViewsWithIds.put(R.id.permission_prompt_request, 4);
        sViewsWithIds.put(R.id.permission_prompt_granted, 5);
    }

    public long mDirtyFlags = -1L;

    public DialogPermissionPromptBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private DialogPermissionPromptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // permissionList comes from slot 3 (permission_prompt_list), and requestButton comes from
        // slot 4 (permission_prompt_request).
        super(bindingComponent, root
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The write shares the lock used by hasPendingBindings and executeBindings, so each of
        // them sees either the set value or the cleared value of the long, never a partial write.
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
}
