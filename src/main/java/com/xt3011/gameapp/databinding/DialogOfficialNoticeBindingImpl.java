/*
 * Fills the official notice binding from an inflated view tree and keeps its rebind state. The
 * public constructor maps each child whose id is listed in sViewsWithIds into a nine-slot array.
 * The private constructor casts each slot to the type its parent field expects, tags the root with
 * this binding and calls invalidateAll so a first rebind is scheduled. No variables are bound, so
 * executeBindings only clears mDirtyFlags, and hasPendingBindings reports true until that happens.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class DialogOfficialNoticeBindingImpl extends DialogOfficialNoticeBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the array slot the view lands in. Slot 0 is kept for the root, so the
        // eight ids fill slots 1 through 8 and the array size is 9.
        sViewsWithIds.put(R.id.official_notice, 1);
        sViewsWithIds.put(R.id.official_notice_content, 2);
        sViewsWithIds.put(R.id.official_notice_web, 3);
        sViewsWithIds.put(R.id.official_notice_loading, 4);
        sViewsWithIds.put(R.id.official_notice_bottom_bar, 5);
        sViewsWithIds.put(R.id.official_notice_know, 6);
        sViewsWithIds.put(R.id.official_notice_check, 7);
        sViewsWithIds.put(R.id.official_notice_bell, 8);
    }

    public long mDirtyFlags = -1L;

    public DialogOfficialNoticeBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private DialogOfficialNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, knowButton receives bindings[6], the view whose id official_notice_know
        // maps to 6 above.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.android.widget.LoadingView) bindings[4]
            , (com.android.widget.web.AppCompatWebView) bindings[3]
            );
        // rootLayout is bindings[0], the root itself. Clearing its tag removes the marker the
        // mapping step read, before setRootTag stores this binding on the root.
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
