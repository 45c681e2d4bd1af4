/*
 * Connects the password change layout to its typed binding. A 12-entry id map steers mapBindings
 * into a 13-slot array, and the private constructor casts eight slots into the superclass. One
 * dirty flag, guarded by this object's monitor, records whether a rebind is pending;
 * executeBindings evaluates nothing and just zeroes the flag.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class FragmentModifyLoginPasswordBindingImpl extends FragmentModifyLoginPasswordBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // For each of the three password rows, slots follow screen order: edit, visibility icon,
        // line. Slot 0 stays free for the root, so the array needs 12 + 1 = 13 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.modify_login_password_container, 1);
        sViewsWithIds.put(R.id.modify_login_password_old_password, 2);
        sViewsWithIds.put(R.id.modify_login_password_old_password_visibility, 3);
        sViewsWithIds.put(R.id.modify_login_password_old_password_line, 4);
        sViewsWithIds.put(R.id.modify_login_password_new_password, 5);
        sViewsWithIds.put(R.id.modify_login_password_new_password_visibility, 6);
        sViewsWithIds.put(R.id.modify_login_password_new_password_line, 7);
        sViewsWithIds.put(R.id.modify_login_password_again_new_password, 8);
        sViewsWithIds.put(R.id.modify_login_password_again_new_password_visibility, 9);
        sViewsWithIds.put(R.id.modify_login_password_again_new_password_line, 10);
        sViewsWithIds.put(R.id.modify_login_password_tips, 11);
        sViewsWithIds.put(R.id.modify_login_password_submit, 12);
    }

    public FragmentModifyLoginPasswordBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private FragmentModifyLoginPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass wants alphabetical order, so slots are read out of sequence: 8 and 9
        // (again row), 1 (container), 5 and 6 (new row), 2 and 3 (old row), then 12 (submit). The
        // line views 4, 7 and 10 and the tips view 11 are collected but not passed.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.android.widget.refresh.RefreshViewLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[12]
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
        // Reads under the same monitor that invalidateAll and executeBindings write under, so a
        // value set on another thread is seen here.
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
