/*
 * Maps the survey layout's four views into a five-slot array and hands them to the base class.
 * Pending work is tracked in one dirty flag, which executeBindings only clears because there are
 * no bound expressions.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.widget.refresh.RefreshViewLayout;
import com.android.widget.web.AppCompatWebView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.xt3011.gameapp.R;

public class ActivityQuestionSurveyBindingImpl extends ActivityQuestionSurveyBinding {

    @Nullable
    public static final SparseIntArray viewIndexMap;
    static {
        viewIndexMap = new SparseIntArray();
        // Ids take slots 1 to 4 in this order; slot 0 holds the root LinearLayout.
        viewIndexMap.put(R.id.question_survey_toolbar, 1);
        viewIndexMap.put(R.id.question_survey_progress, 2);
        viewIndexMap.put(R.id.question_survey_refresh, 3);
        viewIndexMap.put(R.id.question_survey_web, 4);
    }

    public long dirtyFlags = -1L;

    public ActivityQuestionSurveyBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 5 is the root slot plus four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexMap));
    }

    // Receives the views mapped once by the public constructor.
    private ActivityQuestionSurveyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's order, not slot order: slot 3 is refresh, 4 is
        // web, 1 is toolbar and 2 is progress. A swapped index would cast the wrong view.
        super(root, (RefreshViewLayout) bindings[3], (AppCompatWebView) bindings[4], (MaterialToolbar) bindings[1], (LinearProgressIndicator) bindings[2], bindingComponent);
        ((LinearLayout) bindings[0]).setTag(null);
        // Ties this binding to the root view after the root's tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings.
            if (dirtyFlags != 0) {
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
        // There are no observed fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
