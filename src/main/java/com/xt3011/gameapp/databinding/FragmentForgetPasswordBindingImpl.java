/*
 * Builds the forget password binding by mapping the layout into six slots, with the FrameLayout
 * root at 0 and five id-tagged views at 1 through 5. The constructor passes slots out of index
 * order to match the parent's parameters: container, get code, auth code, phone input, next. No
 * variables are bound, so mDirtyFlags only marks the first rebind.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class FragmentForgetPasswordBindingImpl extends FragmentForgetPasswordBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.forget_password_container, 1);
        // The phone input is slot 2 and the auth code input is slot 3. The constructor passes slot
        // 3 before slot 2 because the parent's authCodeInput parameter comes first.
        sViewsWithIds.put(R.id.forget_password_input_phone, 2);
        sViewsWithIds.put(R.id.forget_password_input_auth_code, 3);
        sViewsWithIds.put(R.id.forget_password_get_code, 4);
        sViewsWithIds.put(R.id.forget_password_next, 5);
    }

    public long mDirtyFlags = -1L;

    public FragmentForgetPasswordBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 6 is the root slot plus the five ids above; null means there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentForgetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[1], 
            (MaterialTextView) bindings[4], 
            (AppCompatEditText) bindings[3], 
            (AppCompatEditText) bindings[2], 
            (MaterialButton) bindings[5]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value reports pending work, including the initial -1 before
            // invalidateAll runs.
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
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view values are written.
            mDirtyFlags = 0;
        }
    }
}
