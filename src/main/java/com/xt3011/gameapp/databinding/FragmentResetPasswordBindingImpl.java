/*
 * Fills FragmentResetPasswordBinding from a layout rooted at a FrameLayout. mapBindings gathers
 * eight slots: the root at 0 and seven views keyed by sViewsWithIds. The private constructor
 * passes six of those views to the parent, reordered to match its parameter list. The layout
 * declares no variables, so executeBindings only clears mDirtyFlags, while invalidateAll sets it
 * to 1 and asks for a rebind.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class FragmentResetPasswordBindingImpl extends FragmentResetPasswordBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reset_password_container, 1);
        sViewsWithIds.put(R.id.reset_password_input_password, 2);
        sViewsWithIds.put(R.id.reset_password_input_password_visibility, 3);
        sViewsWithIds.put(R.id.reset_password_again_input_password, 4);
        sViewsWithIds.put(R.id.reset_password_again_input_password_visibility, 5);
        sViewsWithIds.put(R.id.reset_password_input_hint, 6);
        sViewsWithIds.put(R.id.reset_password_confirm, 7);
    }

    public FragmentResetPasswordBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Eight slots: the root plus seven registered ids, the highest being 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 5 go first as the confirm input and its image, followed by slots 7, 1, 2 and
        // 3. Slot 6 is not passed to the parent.
        super(bindingComponent, root
            , (AppCompatEditText) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (MaterialButton) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (AppCompatEditText) bindings[2]
            , (AppCompatImageView) bindings[3]
            );
        // the hint view is type-checked but not kept in a field
        MaterialTextView inputHint = (MaterialTextView) bindings[6];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clearing under the same lock as hasPendingBindings keeps this write and that read from
        // interleaving.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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

    /**
     * All bits are set at first; the constructor's invalidateAll replaces this with 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
