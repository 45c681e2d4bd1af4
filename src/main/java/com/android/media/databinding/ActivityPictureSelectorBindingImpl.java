/*
 * Concrete binding for the picture selector activity. The constructor finds the root and the
 * fragment container through the id map, tags the root with this binding and marks everything
 * dirty. There are no variables to bind, so each rebind only clears the dirty flags, and the
 * binding just holds its root view.
 */
package com.android.media.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.xt3011.gameapp.R;

public class ActivityPictureSelectorBindingImpl extends ActivityPictureSelectorBinding {
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        // mapBindings stores the view with this id at index 1 of its result array; index 0 is
        // always the root.
        viewIndexMap.put(R.id.picture_selector_container, 1);
    }

    public ActivityPictureSelectorBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The array size of 2 covers the root plus the one mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIndexMap));
    }
    private ActivityPictureSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // the container has no field; the cast only checks its view type
        FragmentContainerView container = (FragmentContainerView) bindings[1];
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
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
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
