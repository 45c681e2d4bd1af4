/*
 * Fills FragmentSearchBinding from a layout rooted at a FrameLayout. mapBindings gathers six
 * slots: the root at 0 and five id-mapped views at 1 to 5. The private constructor passes slots 2,
 * 3, 5 and 4 to the parent. The layout has no variables, so mDirtyFlags is the binding's whole
 * state: invalidateAll sets it to 1 and requests a rebind, and executeBindings returns it to 0.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_history_label_title, 1);
        sViewsWithIds.put(R.id.search_clear_history, 2);
        sViewsWithIds.put(R.id.search_history_label_group, 3);
        sViewsWithIds.put(R.id.search_recommend_label_title, 4);
        sViewsWithIds.put(R.id.search_recommend_label_group, 5);
    }

    public FragmentSearchBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six slots: five ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5, the recommend group, is passed before slot 4, the recommend title, to match the
        // parent's parameter order.
        super(bindingComponent, root
            , (AppCompatImageView) bindings[2]
            , (ChipGroup) bindings[3]
            , (ChipGroup) bindings[5]
            , (MaterialTextView) bindings[4]
            );
        // the history title is type-checked but not kept in a field
        MaterialTextView historyLabelTitle = (MaterialTextView) bindings[1];
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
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
            // Checked under the lock so that a concurrent invalidateAll or executeBindings is seen
            // in full.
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

    public long mDirtyFlags = 0xffffffffffffffffL;
}
