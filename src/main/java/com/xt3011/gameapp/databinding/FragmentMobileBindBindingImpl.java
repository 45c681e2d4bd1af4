/*
 * Creates the binding for the mobile number binding screen. mapBindings fills eight slots from the
 * root view. The constructor casts five of them into the base class fields: two edit texts, two
 * buttons and a refresh layout. The dirty flag moves from -1 to 1 in invalidateAll and back to 0
 * when executeBindings runs; nothing else is bound.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class FragmentMobileBindBindingImpl extends FragmentMobileBindBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;
    static {

        // Slots 1 to 7 come from these ids and slot 0 is the root, giving the size of 8 below.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.mobile_bind_refresh, 1);
        viewIdMap.put(R.id.modify_mobile_edit, 2);
        viewIdMap.put(R.id.modify_mobile_edit_line, 3);
        viewIdMap.put(R.id.modify_mobile_auth_code_edit, 4);
        viewIdMap.put(R.id.modify_mobile_get_auth_code, 5);
        viewIdMap.put(R.id.modify_mobile_auth_code_edit_line, 6);
        viewIdMap.put(R.id.modify_mobile_bind, 7);

    }
    // Non-zero while a rebind is pending
    public long mDirtyFlags = -1L;

    public FragmentMobileBindBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }
    private FragmentMobileBindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both edit texts share a type, as do both buttons, so only the slot numbers tell them
        // apart. Slot 4 becomes mobileBindCode, slot 2 mobileBindMobile, slot 7 mobileBindSubmit
        // and slot 5 mobileBindGetCode, and the refresh layout is slot 1.
        super(root
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (com.android.widget.refresh.RefreshViewLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[5]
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this always reports no change.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
