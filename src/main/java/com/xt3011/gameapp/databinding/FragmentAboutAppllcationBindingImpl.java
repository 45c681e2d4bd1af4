/*
 * Binds the about screen. Four view ids map to slots 1–4 of a 5-slot array, and only the link at
 * slot 2 becomes a field. The root at slot 0 is a `RefreshViewLayout`, not a plain layout. Its tag
 * is cleared before the binding is recorded on it and a first rebind is requested.
 * `executeBindings` only resets the dirty flags.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class FragmentAboutAppllcationBindingImpl extends FragmentAboutAppllcationBinding {

    /**
     * Logo, link, link line and content take slots 1–4; slot 0 is the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.about_app_logo, 1);
        sViewsWithIds.put(R.id.about_app_link, 2);
        sViewsWithIds.put(R.id.about_app_link_line, 3);
        sViewsWithIds.put(R.id.about_app_content, 4);
    }

    public FragmentAboutAppllcationBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 5 is four mapped ids plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentAboutAppllcationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 2, the link, is exposed; the logo, line and content are located but kept
        // unnamed.
        super(bindingComponent, root
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        ((com.android.widget.refresh.RefreshViewLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the single dirty bit 0x1 and schedules the rebind, which then clears it.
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
    /**
     * All ones until `invalidateAll` in the constructor sets it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
