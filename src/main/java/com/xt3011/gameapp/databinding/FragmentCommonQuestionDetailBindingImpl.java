/*
 * Maps four ids of the question-detail layout to slots 1 to 4: refresh, title, time and web, with
 * the root FrameLayout in slot 0. The constructor passes the time, title and web views to the base
 * binding and checks the refresh layout's type. No expressions are bound, so only the dirty flag
 * changes: invalidateAll sets it and executeBindings clears it.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.widget.refresh.RefreshViewLayout;
import com.android.widget.web.AppCompatWebView;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class FragmentCommonQuestionDetailBindingImpl extends FragmentCommonQuestionDetailBinding  {

    /**
     * Non-zero means a pass is due; the initial -1 is replaced by 1 in the constructor.
     */
    public long dirtyFlags = -1;

    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.common_question_refresh, 1);
        viewIdIndexes.put(R.id.common_question_title, 2);
        viewIdIndexes.put(R.id.common_question_time, 3);
        viewIdIndexes.put(R.id.common_question_web, 4);
    }

    public FragmentCommonQuestionDetailBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Five slots are the root plus four ids.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndexes));
    }

    private FragmentCommonQuestionDetailBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 3 (common_question_time) goes first because the base constructor takes the time
        // view before the title view in slot 2. Swapping them would put each text view in the
        // other's field.
        super(bindingComponent, root, (MaterialTextView) bindings[3], (MaterialTextView) bindings[2],
                (AppCompatWebView) bindings[4]);
        // The refresh layout has no field in the base binding; cast only to check its type
        RefreshViewLayout refreshLayout = (RefreshViewLayout) bindings[1];
        // Slot 0 is the root FrameLayout; its tag is cleared after mapping.
        final FrameLayout androidLayoutCommonQuestionContainer = (FrameLayout) bindings[0];
        androidLayoutCommonQuestionContainer.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings is true until executeBindings runs.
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
        // The layout has no variables, so any id returns true with nothing stored.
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
            // Resetting the flag is the whole pass, since there are no expressions.
            dirtyFlags = 0;
        }
    }
}
