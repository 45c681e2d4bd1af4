/*
 * Looks up the container, icon and text of a security keyboard item under a RelativeLayout root
 * and passes them to the base class. No variable is bound, so the binding tracks only one dirty
 * bit, which executeBindings clears.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class ItemSecurityKeyboardBindingImpl extends ItemSecurityKeyboardBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.security_keyboard_container, 1);
        sViewsWithIds.put(R.id.security_keyboard_icon, 2);
        sViewsWithIds.put(R.id.security_keyboard_text, 3);
    }

    public ItemSecurityKeyboardBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // Four slots are mapped: the RelativeLayout root at 0 and the three id-mapped views at 1
        // to 3, in the order the ids are registered above.
        this(component, view, mapBindings(component, view, 4, null, sViewsWithIds));
    }

    private ItemSecurityKeyboardBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (FrameLayout) bindings[1], (AppCompatImageView) bindings[2],
                (MaterialTextView) bindings[3]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // setRootTag associates the root with this binding, and invalidateAll then sets bit 1 and
        // requests the first rebind.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-ones starting value, so hasPendingBindings stays true only until
            // the next executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // There are no bound expressions, so resetting the flag completes the pass.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
