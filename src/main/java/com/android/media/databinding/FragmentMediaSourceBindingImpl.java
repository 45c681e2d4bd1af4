/*
 * Binds the media source fragment layout. mapBindings returns a six-slot array with the root
 * ConstraintLayout at index 0 and five child views at the indices from the id map. The constructor
 * passes five of them to the parent and only type-checks the fragment container. It then replaces
 * the root's layout tag with this binding and resets the flags, so one empty rebind is scheduled;
 * there are no variables or observed fields.
 */
package com.android.media.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class FragmentMediaSourceBindingImpl extends FragmentMediaSourceBinding {
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.media_source_container, 1);
        viewIndexMap.put(R.id.media_source_bottom_container, 2);
        viewIndexMap.put(R.id.media_source_button, 3);
        viewIndexMap.put(R.id.media_source_size, 4);
        viewIndexMap.put(R.id.media_source_apply, 5);
    }

    public FragmentMediaSourceBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIndexMap));
    }
    private FragmentMediaSourceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the mapping: media_source_apply at index 5 becomes applyText,
        // media_source_bottom_container at index 2 becomes bottomContainer, and the root at index
        // 0 becomes container.
        super(bindingComponent, root
            , (MaterialTextView) bindings[5]
            , (ConstraintLayout) bindings[2]
            , (MaterialTextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (MaterialTextView) bindings[4]
            );
        // the fragment container has no field; the cast only checks its view type
        FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[1];
        // Clears the plain tag that marked the root for mapBindings, so the view keeps no layout
        // marker.
        this.container.setTag(null);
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
            // Nothing is bound here, so executing only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
