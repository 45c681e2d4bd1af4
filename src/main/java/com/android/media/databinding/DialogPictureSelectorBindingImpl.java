/*
 * Binds the picture selector dialog layout. mapBindings fills a four-slot array with the root
 * LinearLayout at index 0 and the three text views at the indices given by the id map. The
 * constructor hands them to the parent in field order. The binding has no variables, so a rebind
 * only clears the dirty flags.
 */
package com.android.media.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class DialogPictureSelectorBindingImpl extends DialogPictureSelectorBinding {
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        // The index order differs from the parent's parameter order: picture_cancel at index 3
        // becomes cancelText, index 2 becomes mediaSourceText and index 1 becomes takeActionText.
        viewIndexMap.put(R.id.picture_take_action, 1);
        viewIndexMap.put(R.id.picture_media_source, 2);
        viewIndexMap.put(R.id.picture_cancel, 3);
    }

    public DialogPictureSelectorBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIndexMap));
    }
    private DialogPictureSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit, replacing the all-ones start value; requestRebind then
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction until executeBindings clears the flags.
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
