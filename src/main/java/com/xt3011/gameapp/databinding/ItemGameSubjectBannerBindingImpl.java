/*
 * Binds the subject banner layout, which has a ConstraintLayout root and a BannerViewPager found
 * by resource id. There is no variable to bind, so executeBindings only clears the pending bit.
 * The lock, the dirty bits and the rebind request follow the same pattern as the other item
 * bindings.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.banner.BannerViewPager;
import com.xt3011.gameapp.R;

public class ItemGameSubjectBannerBindingImpl extends ItemGameSubjectBannerBinding {

    public long mDirtyFlags = -1L;
    @Nullable
    public static final SparseIntArray viewIndexById;

    static {
        viewIndexById = new SparseIntArray();
        // The banner has no binding tag, so its id places it in slot 1 of the bindings array.
        viewIndexById.put(R.id.game_subject_banner_view, 1);
    }

    public ItemGameSubjectBannerBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindComponent) {
        // Two slots: slot 0 is the tagged root and slot 1 is the banner.
        this(bindComponent, root, ViewDataBinding.mapBindings(bindComponent, root, 2, null, viewIndexById));
    }

    private ItemGameSubjectBannerBindingImpl(DataBindingComponent bindComponent, View root, Object[] bindings) {
        super(bindComponent, root, (BannerViewPager) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is read or pushed to the views. Clearing the bits only makes
            // hasPendingBindings return false after a pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int fieldInputId, Object fieldInput, int fieldId) {
        return false;
    }

}
