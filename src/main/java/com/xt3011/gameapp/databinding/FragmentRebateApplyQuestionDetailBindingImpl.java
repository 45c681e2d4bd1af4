/*
 * Binds a layout whose root is a RefreshViewLayout holding a MaterialTextView and an
 * AppCompatWebView. The public constructor has mapBindings fill a three-slot array from the
 * inflated tree. The private constructor casts slots 1 and 2 into the parent's fields. The layout
 * has no variables, so the rebind cycle only moves mDirtyFlags between 1, which invalidateAll
 * sets, and 0, which executeBindings sets.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.widget.refresh.RefreshViewLayout;
import com.android.widget.web.AppCompatWebView;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class FragmentRebateApplyQuestionDetailBindingImpl extends FragmentRebateApplyQuestionDetailBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because mapBindings puts the root view in slot 0.
        sViewsWithIds.put(R.id.rebate_apply_question_title, 1);
        sViewsWithIds.put(R.id.rebate_apply_question_web, 2);
    }

    public FragmentRebateApplyQuestionDetailBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Length 3 is the root slot plus the two id slots registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentRebateApplyQuestionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialTextView) bindings[1]
            , (AppCompatWebView) bindings[2]
            );
        ((RefreshViewLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings returns true until the first
        // executeBindings.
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
        return false;
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
