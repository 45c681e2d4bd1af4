/*
 * Binds a layout whose root is the question text view itself. The constructor takes it from slot
 * 0, clears its tag, stores the binding on it and requests a first pass. Rebind passes only clear
 * the dirty flag, as no variable is declared.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public class ItemRebateApplyQuestionBindingImpl extends ItemRebateApplyQuestionBinding  {

    public long mDirtyFlags = -1L;

    public ItemRebateApplyQuestionBindingImpl(@NonNull View _root, @Nullable DataBindingComponent bindingComponent) {
        // With one slot and no id map, the cast needs the layout root to be a MaterialTextView.
        super(bindingComponent, _root, (MaterialTextView) ViewDataBinding.mapBindings(bindingComponent, _root, 1, null, null)
                [0]);
        this.questionText.setTag(null);
        this.setRootTag(_root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with the single rebind bit.
            mDirtyFlags = 1L;
        }
        requestRebind();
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
        // The text is not written here; the pass only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
