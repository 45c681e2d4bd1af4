/*
 * Wires up a layout with a comment container, an edit text and a submit button. At construction it
 * finds the three views by id and hands them to the base class, which keeps them as fields. No
 * variables or observable fields are bound, so the dirty flag is the only state: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it, each under the object's
 * lock.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class FragmentGameDetailReleaseCommentBindingImpl extends FragmentGameDetailReleaseCommentBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;
    static {

        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root, so ids start at 1, and the size passed below is the largest slot plus one (3 +
        // 1 = 4).
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.game_comment_container, 1);
        viewIdMap.put(R.id.game_comment_edit, 2);
        viewIdMap.put(R.id.game_submit_comment, 3);

    }
    // Non-zero while a rebind is pending
    public long mDirtyFlags = -1L;

    public FragmentGameDetailReleaseCommentBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }
    private FragmentGameDetailReleaseCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a first pass, so hasPendingBindings reports true until
        // executeBindings runs.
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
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
