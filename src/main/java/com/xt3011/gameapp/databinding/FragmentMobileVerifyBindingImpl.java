/*
 * Builds the mobile verification binding from an inflated root. mapBindings fills an 8-slot array
 * using the id map, and the private constructor casts five slots into the superclass. A single
 * dirty flag then drives the rebind cycle; executeBindings evaluates nothing, so a rebind only
 * resets the flag to zero.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class FragmentMobileVerifyBindingImpl extends FragmentMobileVerifyBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mobile_verify_container, 1);
        sViewsWithIds.put(R.id.mobile_verify_number_edit, 2);
        sViewsWithIds.put(R.id.mobile_verify_number_edit_line, 3);
        sViewsWithIds.put(R.id.mobile_verify_auth_code_edit, 4);
        sViewsWithIds.put(R.id.mobile_verify_get_auth_code, 5);
        sViewsWithIds.put(R.id.mobile_verify_auth_code_edit_line, 6);
        sViewsWithIds.put(R.id.mobile_verify_next, 7);
    }

    public FragmentMobileVerifyBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The 8 is the highest mapped index, 7, plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentMobileVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This superclass takes the root first and the binding component last. Following its
        // parameter order, slot 4 (mobile_verify_auth_code_edit) goes to mobileVerifyCode and slot
        // 2 (mobile_verify_number_edit) goes to mobileVerifyMobile. Slots 3 and 6, the two line
        // views, are not passed.
        super(root
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (com.android.widget.refresh.RefreshViewLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , bindingComponent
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
        // requestRebind is called after leaving the synchronized block, so the monitor is not held
        // while the base class schedules executeBindings.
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
