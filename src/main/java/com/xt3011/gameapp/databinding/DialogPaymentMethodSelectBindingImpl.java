/*
 * Fills the payment method picker binding from an inflated linear layout. Five ids are mapped into
 * a six-slot array with the root in slot 0, and four of those views are handed to the parent. The
 * root is then tagged with this binding and a first rebind is scheduled. Since no variables exist,
 * mDirtyFlags is the only state; it is guarded by this object's lock and cleared by
 * executeBindings.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class DialogPaymentMethodSelectBindingImpl extends DialogPaymentMethodSelectBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The title takes slot 1 and is found during mapping, but no parent field receives it.
        sViewsWithIds.put(R.id.payment_method_title, 1);
        sViewsWithIds.put(R.id.payment_method_close, 2);
        sViewsWithIds.put(R.id.payment_method_container, 3);
        sViewsWithIds.put(R.id.payment_method_list, 4);
        sViewsWithIds.put(R.id.buy_now, 5);
    }

    public long mDirtyFlags = -1L;

    public DialogPaymentMethodSelectBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private DialogPaymentMethodSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // buyNowButton comes from slot 5 (buy_now), and closeIcon comes from slot 2
        // (payment_method_close).
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
