/*
 * Fills the nickname binding from an inflated root. mapBindings places views into six slots guided
 * by the id map, and the private constructor casts three of them into the superclass.
 * invalidateAll then marks the binding dirty so the base class schedules executeBindings, which
 * here only clears the flag.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class FragmentModifyNicknameBindingImpl extends FragmentModifyNicknameBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots in all: the root at 0 plus indices 1 to 5 below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.modify_nickname_container, 1);
        sViewsWithIds.put(R.id.modify_nickname_title, 2);
        sViewsWithIds.put(R.id.modify_nickname_tips, 3);
        sViewsWithIds.put(R.id.modify_nickname_edit, 4);
        sViewsWithIds.put(R.id.modify_nickname_submit, 5);
    }

    public FragmentModifyNicknameBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentModifyNicknameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 (title and tips) are collected but not handed on; only the container, edit
        // and submit views become fields.
        super(bindingComponent, root
            , (com.android.widget.refresh.RefreshViewLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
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
