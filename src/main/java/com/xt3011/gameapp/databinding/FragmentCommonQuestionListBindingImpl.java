/*
 * Maps question_refresh to slot 1 and question_list to slot 2, then passes the RecyclerView and
 * the refresh layout to the base binding in that reversed order. The root FrameLayout in slot 0
 * only has its tag cleared. With no expressions, binding just sets and clears the dirty flag.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.refresh.RefreshViewLayout;
import com.xt3011.gameapp.R;

public class FragmentCommonQuestionListBindingImpl extends FragmentCommonQuestionListBinding  {

    /**
     * Any non-zero value, such as this -1, means bindings are pending.
     */
    public long dirtyFlags = -1;

    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.question_refresh, 1);
        viewIdIndexes.put(R.id.question_list, 2);
    }

    public FragmentCommonQuestionListBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots hold the root and the two ids.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndexes));
    }

    private FragmentCommonQuestionListBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The base constructor takes the list first, so slot 2 is passed before slot 1; reversing
        // them throws ClassCastException.
        super(bindingComponent, root, (RecyclerView) bindings[2], (RefreshViewLayout) bindings[1]);
        final FrameLayout androidLayoutQuestionContainer = (FrameLayout) bindings[0];
        // Clears the root container's tag after mapping.
        androidLayoutQuestionContainer.setTag(null);
        setRootTag(root);
        // Starts the first pass; hasPendingBindings is true until it finishes.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, every id returns true and nothing is stored.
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
            // The pass only resets the flag, because nothing is bound.
            dirtyFlags = 0;
        }
    }
}
