/*
 * Finds the question list row's views once at construction and hands four of them to the abstract
 * type. With no variable to bind, setVariable, onFieldChange and executeBindings do no view work.
 * A rebind only clears the single dirty bit that invalidateAll sets.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class ItemQuestionListBindingImpl extends ItemQuestionListBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // All five views are found by id into slots 1 to 5, with the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.question_mark, 1);
        sViewsWithIds.put(R.id.question_index, 2);
        sViewsWithIds.put(R.id.question_title_background, 3);
        sViewsWithIds.put(R.id.question_title, 4);
        sViewsWithIds.put(R.id.question_content, 5);
    }

    public long mDirtyFlags = -1L;

    public ItemQuestionListBindingImpl(@NonNull View _root, @Nullable DataBindingComponent bindingComponent) {
        // Six slots: the root plus the five id-mapped views.
        this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 6, null, sViewsWithIds));
    }

    // Takes the views collected once by mapBindings, indexed by their binding position.
    private ItemQuestionListBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
        // Argument order follows the abstract constructor: content from slot 5, index from 2,
        // title from 4, background from 3.
        super(bindingComponent, _root, (MaterialTextView) bindings[5],
                (MaterialTextView) bindings[2],
                (MaterialTextView) bindings[4],
                (AppCompatImageView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
            // One bit is enough, since there is no variable to track separately.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, and no value is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0L;
        }
    }
}
