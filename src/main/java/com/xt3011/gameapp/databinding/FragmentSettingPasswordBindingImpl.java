/*
 * Finds the password screen's views by id in one pass over the root and hands four of them to
 * FragmentSettingPasswordBinding. The static table fixes each id's slot, and the constructors cast
 * the slots into fields. The rest of the class runs a dirty-flag cycle under the instance lock:
 * invalidateAll sets a bit and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class FragmentSettingPasswordBindingImpl extends FragmentSettingPasswordBinding  {

    /**
     * Slot numbers run from 1 to 7, with slot 0 held for the root, which is why mapBindings below
     * is asked for 8 slots.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setting_password_container, 1);
        sViewsWithIds.put(R.id.setting_password_logo, 2);
        sViewsWithIds.put(R.id.setting_password_text, 3);
        sViewsWithIds.put(R.id.setting_password_edit, 4);
        sViewsWithIds.put(R.id.setting_password_visibility, 5);
        sViewsWithIds.put(R.id.setting_password_input_hint, 6);
        sViewsWithIds.put(R.id.setting_password_confirm, 7);
    }

    public FragmentSettingPasswordBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentSettingPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The refresh layout sits in slot 1 but is the second argument, and the button in slot 7
        // comes first. Each cast must match the view declared at that id, or construction throws
        // ClassCastException.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.android.widget.refresh.RefreshViewLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Order matters here: the root's tag is cleared and the binding attached before
        // invalidateAll requests the first rebind.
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

    /**
     * Returns true for every variable id without storing the value.
     */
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
     * Only resets the flags to zero, because there are no expressions to apply to the views.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
