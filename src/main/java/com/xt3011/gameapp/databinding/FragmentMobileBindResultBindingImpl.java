/*
 * Builds the binding for the result screen. mapBindings finds the text view and the confirm button
 * by id, the constructor passes them to the base class, and the root is tagged with this binding.
 * mDirtyFlags tracks pending work: invalidateAll sets it to 1 and executeBindings clears it.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class FragmentMobileBindResultBindingImpl extends FragmentMobileBindResultBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;
    static {

        viewIdMap = new SparseIntArray();
        // Two ids take slots 1 and 2; with slot 0 for the root, the array has 3 entries.
        viewIdMap.put(R.id.mobile_bind_result, 1);
        viewIdMap.put(R.id.mobile_bind_change, 2);

    }
    // Non-zero while a rebind is pending
    public long mDirtyFlags = -1L;

    public FragmentMobileBindResultBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }
    private FragmentMobileBindResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the button and slot 1 the text view, passed in reverse slot order to fit the
        // base constructor.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        ((com.android.widget.refresh.RefreshViewLayout) bindings[0]).setTag(null);
        // The root in slot 0 must be a RefreshViewLayout for the cast above. Its tag is cleared
        // before setRootTag records this binding on it.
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
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
