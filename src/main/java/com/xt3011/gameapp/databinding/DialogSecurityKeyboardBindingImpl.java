/*
 * Maps the security keyboard layout into five slots, with slot 0 the root ConstraintLayout, and
 * passes slots 2, 3 and 4 to the parent as the close button, edit text and list. The title in slot
 * 1 is only cast into a local, so the binding has no field for it. During construction
 * invalidateAll sets the dirty flag to 0x1 and requests a rebind. executeBindings only clears that
 * flag, because no expressions are bound.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class DialogSecurityKeyboardBindingImpl extends DialogSecurityKeyboardBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Four ids in slots 1 to 4 plus the root in slot 0 make the size 5 passed to mapBindings.
        sViewsWithIds.put(R.id.safe_keyboard_title, 1);
        sViewsWithIds.put(R.id.safe_keyboard_close, 2);
        sViewsWithIds.put(R.id.safe_keyboard_edit, 3);
        sViewsWithIds.put(R.id.safe_keyboard_list, 4);
    }
    public long mDirtyFlags = -1L;

    public DialogSecurityKeyboardBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogSecurityKeyboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.android.widget.PasswordEditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        MaterialTextView title = (MaterialTextView) bindings[1];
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
        // Stays true from construction until the first executeBindings run resets the flag to 0.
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
