/*
 * Binds the settings screen's view tree to the FragmentSettingBinding fields. The public
 * constructor scans the root once through mapBindings, using sViewsWithIds to place each view id
 * in a fixed slot, and the private constructor casts those slots into the base fields. The
 * dirty-flag methods share mDirtyFlags under the instance lock. Since no variables or expressions
 * exist, a rebind pass only clears the flags.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class FragmentSettingBindingImpl extends FragmentSettingBinding  {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so the ids take slots 1 to 12.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setting_switch_button, 1);
        sViewsWithIds.put(R.id.setting_clear_cache, 2);
        sViewsWithIds.put(R.id.setting_clear_cache_arrow, 3);
        sViewsWithIds.put(R.id.setting_cache_size, 4);
        sViewsWithIds.put(R.id.setting_cache_loading, 5);
        sViewsWithIds.put(R.id.setting_privacy_policy, 6);
        sViewsWithIds.put(R.id.setting_third_sdk_party, 7);
        sViewsWithIds.put(R.id.setting_check_upgrade, 8);
        sViewsWithIds.put(R.id.setting_check_version_arrow, 9);
        sViewsWithIds.put(R.id.setting_check_version, 10);
        sViewsWithIds.put(R.id.setting_check_version_loading, 11);
        sViewsWithIds.put(R.id.setting_about, 12);
    }

    public FragmentSettingBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The count sizes that array: slot 0 for the root plus the twelve mapped ids gives 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not in slot order, so slot
        // 12 comes first and slot 1 ninth. Each cast must match the view type declared at that id,
        // or construction throws ClassCastException.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.android.widget.LoadingView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.android.widget.LoadingView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.android.widget.SwitchButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        ((com.android.widget.refresh.RefreshViewLayout) bindings[0]).setTag(null);
        // The root's tag is cleared, then this binding is stored on the root so it can be found
        // from the view. invalidateAll runs last, so the first rebind is requested once the fields
        // and the tag are in place.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding dirty with bit 0x1 and asks the base class to schedule a rebind. The write
     * sits inside the same lock that hasPendingBindings and executeBindings take.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction until executeBindings zeroes the flags. The field starts as
     * all ones and invalidateAll leaves 0x1, and both values are nonzero.
     */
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
     * Stores nothing and returns true for every id and value.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The base was built with zero observed fields, so this returns false and no change triggers a
     * rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no bound expressions, a rebind pass only has to clear the flags. hasPendingBindings
     * then reads false until the next invalidateAll.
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
