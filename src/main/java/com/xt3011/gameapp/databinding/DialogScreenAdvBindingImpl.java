/*
 * Builds the screen advertisement binding by mapping the layout into a four-slot array and casting
 * each slot to its view type: slot 0 is the root ConstraintLayout, 1 the image, 2 the close button
 * and 3 the loading view. The parent constructor takes them in its own order, close button first,
 * so the indices here must match both sViewsWithIds and that parameter order. Dirty tracking is a
 * single long guarded by this, set by invalidateAll and cleared by executeBindings.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.android.widget.LoadingView;
import com.xt3011.gameapp.R;

public class DialogScreenAdvBindingImpl extends DialogScreenAdvBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.screen_adv_image, 1);
        sViewsWithIds.put(R.id.screen_adv_close, 2);
        sViewsWithIds.put(R.id.screen_adv_loading, 3);
    }
    public long mDirtyFlags = -1L;

    public DialogScreenAdvBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three mapped ids plus the root in slot 0 give the size 4, and this number must grow with
        // any new id entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogScreenAdvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[1]
            , (LoadingView) bindings[3]
            );
        // rootLayout is the same view as root, so its tag is cleared just before setRootTag
        // attaches this binding to it.
        this.rootLayout.setTag(null);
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
}
