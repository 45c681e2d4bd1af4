/*
 * Builds the comment edit binding: mapBindings fills three slots, the root plus the two ids in
 * sViewsWithIds, and all three go to the base class. A dirty flag afterwards records whether a
 * rebind is pending until executeBindings resets it.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.xt3011.gameapp.R;

public class DialogCommentEditBindingImpl extends DialogCommentEditBinding {

    /**
     * Only the edit text and the send layout need ids; the root lands in slot 0 without one.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_edit_text, 1);
        sViewsWithIds.put(R.id.send_comment, 2);
    }

    public long mDirtyFlags = -1;

    public DialogCommentEditBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                null,
                sViewsWithIds
        ));
    }

    // Maps the views only once before handing them to the base class
    private DialogCommentEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 holds the root ConstraintLayout and becomes rootLayout, while slots 1 and 2
        // become the edit text and the send layout.
        super(
                bindingComponent,
                root,
                (ConstraintLayout) bindings[0],
                (AppCompatEditText) bindings[1],
                (LinearLayout) bindings[2]
        );

        // Clears the binding tag through the field, now that the view has been mapped.
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any non-zero value counts as pending; 1 is the only bit used.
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
