/*
 * Fills FragmentRegisterBinding from a layout rooted at a FrameLayout. mapBindings walks the
 * inflated tree into eleven slots: the root at 0 and ten views found by the ids in sViewsWithIds
 * at 1 to 10. The private constructor reorders them into the parent's parameter order. The layout
 * has no variables, so the only state is mDirtyFlags, which invalidateAll sets to 1 along with a
 * rebind request and executeBindings resets to 0.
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

import com.android.widget.autolink.AutoLinkTextView;
import com.google.android.material.button.MaterialButton;
import com.xt3011.gameapp.R;

public class FragmentRegisterBindingImpl extends FragmentRegisterBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order in which the ids are registered here, not the order in
        // which the parent constructor takes them.
        sViewsWithIds.put(R.id.register_container, 1);
        sViewsWithIds.put(R.id.register_input_account, 2);
        sViewsWithIds.put(R.id.register_input_password, 3);
        sViewsWithIds.put(R.id.register_input_password_visibility, 4);
        sViewsWithIds.put(R.id.register_again_input_password, 5);
        sViewsWithIds.put(R.id.register_again_input_password_visibility, 6);
        sViewsWithIds.put(R.id.register_check_box, 7);
        sViewsWithIds.put(R.id.register_agreement, 8);
        sViewsWithIds.put(R.id.register_action, 9);
        sViewsWithIds.put(R.id.register_to_login, 10);
    }

    public FragmentRegisterBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Eleven slots: ten ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private FragmentRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot maps to one argument; for example, slot 9 becomes registerButton (the first
        // argument) and slot 1 becomes contentLayout. A view of another type at any id makes its
        // cast throw.
        super(bindingComponent, root
            , (MaterialButton) bindings[9]
            , (AppCompatEditText) bindings[5]
            , (AppCompatImageView) bindings[6]
            , (AutoLinkTextView) bindings[8]
            , (AppCompatImageView) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (AppCompatEditText) bindings[2]
            , (AppCompatEditText) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (AutoLinkTextView) bindings[10]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so a rebind is pending right after construction.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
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
        // Returns false because the layout observes nothing.
        return false;
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
