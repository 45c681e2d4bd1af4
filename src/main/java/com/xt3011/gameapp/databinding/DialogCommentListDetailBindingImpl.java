/*
 * Builds the comment list dialog binding: mapBindings sorts the inflated views into nine slots by
 * id, and seven of them go to the base class. The RelativeLayout root in slot 0 only has its
 * binding tag cleared. A dirty flag then marks a pending rebind until executeBindings resets it.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.refresh.RefreshViewLayout;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class DialogCommentListDetailBindingImpl extends DialogCommentListDetailBinding {

    /**
     * Eight ids fill slots 1 to 8, in the order listed here, and these numbers are the indices
     * cast in the private constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_comment_space, 1);
        sViewsWithIds.put(R.id.game_comment_detail_title, 2);
        sViewsWithIds.put(R.id.game_comment_detail_close, 3);
        sViewsWithIds.put(R.id.game_comment_detail_refresh, 4);
        sViewsWithIds.put(R.id.game_comment_detail_list, 5);
        sViewsWithIds.put(R.id.game_comment_bottom_bar, 6);
        sViewsWithIds.put(R.id.comment_edit_text, 7);
        sViewsWithIds.put(R.id.send_comment, 8);
    }

    public long mDirtyFlags = -1;

    public DialogCommentListDetailBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Nine slots: the root at 0 plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
                null,
                sViewsWithIds
        ));
    }

    // Maps the views only once before handing them to the base class
    private DialogCommentListDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast matches a slot: bindings[7] from comment_edit_text becomes commentEditText,
        // and bindings[2] from the title id becomes titleText. Both are MaterialTextView, so
        // swapping them would still compile.
        super(
                bindingComponent,
                root,
                (MaterialTextView) bindings[7],
                (ConstraintLayout) bindings[6],
                (AppCompatImageView) bindings[3],
                (RecyclerView) bindings[5],
                (RefreshViewLayout) bindings[4],
                (MaterialTextView) bindings[2],
                (View) bindings[1]
        );

        ((RelativeLayout) bindings[0]).setTag(null);

        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, which executeBindings answers by clearing the
        // flag.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use when
            // writing it.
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
