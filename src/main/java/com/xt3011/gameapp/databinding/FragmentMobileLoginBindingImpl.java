/*
 * Binds the views of a mobile login screen to typed references and tracks whether a rebind is
 * pending. A static map from view id to array slot lets mapBindings collect the views in one pass.
 * The private constructor then hands selected slots to the superclass and ends by marking the
 * binding dirty. The dirty flag is the only mutable state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under this object's monitor.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class FragmentMobileLoginBindingImpl extends FragmentMobileLoginBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root FrameLayout, so ids start at 1. The array built from this
        // map needs one more slot than the highest index, here 11 + 1 = 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_container, 1);
        sViewsWithIds.put(R.id.login_logo, 2);
        sViewsWithIds.put(R.id.login_input_phone, 3);
        sViewsWithIds.put(R.id.login_input_auth_code, 4);
        sViewsWithIds.put(R.id.login_get_auth_code, 5);
        sViewsWithIds.put(R.id.login_check_box, 6);
        sViewsWithIds.put(R.id.login_agreement, 7);
        sViewsWithIds.put(R.id.login_action, 8);
        sViewsWithIds.put(R.id.login_line, 9);
        sViewsWithIds.put(R.id.login_switch_password, 10);
        sViewsWithIds.put(R.id.login_switch_register, 11);
    }

    public FragmentMobileLoginBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private FragmentMobileLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 9 (login_logo and login_line) are collected but not handed on, so this call
        // passes neither of them to the superclass.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.android.widget.autolink.AutoLinkTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // The slot 0 tag is cleared first, so when slot 0 is the root the clear cannot erase the
        // tag that setRootTag leaves on it.
        setRootTag(root);
        // The mDirtyFlags initializer runs only after the superclass constructor returns, and this
        // call then lowers it to 1, so a freshly built binding reports a pending rebind.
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

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
