/*
 * Builds the web view binding from an inflated root: mapBindings places each id-bearing view in a
 * slot of an array, and the private constructor hands four of those slots to the base class. A
 * dirty flag then tracks whether a rebind is pending until executeBindings clears it.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.widget.refresh.RefreshViewLayout;
import com.android.widget.web.AppCompatWebView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.xt3011.gameapp.R;

public class ActivityWebViewBindingImpl extends ActivityWebViewBinding {

    /**
     * Slot numbers here are the array indices used below; for example R.id.web_view maps to 4, so
     * bindings[4] is cast to AppCompatWebView.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_view_toolbar, 1);
        sViewsWithIds.put(R.id.web_view_progress, 2);
        sViewsWithIds.put(R.id.web_view_refresh, 3);
        sViewsWithIds.put(R.id.web_view, 4);
    }

    public long mDirtyFlags = -1;

    public ActivityWebViewBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Five slots: the root at 0 and the four ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                null,
                sViewsWithIds
        ));
    }

    // Maps the views only once before handing them to the base class
    private ActivityWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order rather than slot order: refresh layout
        // (3), web view (4), toolbar (1), progress (2), with the component last.
        super(
                root,
                (RefreshViewLayout) bindings[3],
                (AppCompatWebView) bindings[4],
                (MaterialToolbar) bindings[1],
                (LinearProgressIndicator) bindings[2],
                bindingComponent
        );

        ((LinearLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Setting the flag to 1 makes hasPendingBindings return true until executeBindings
            // resets it to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
