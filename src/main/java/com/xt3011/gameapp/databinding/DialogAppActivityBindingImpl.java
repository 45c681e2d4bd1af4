/*
 * Builds the dialog binding by letting mapBindings sort the inflated views into slots by id and
 * passing four of them to the base class. A dirty flag then follows the rebind cycle:
 * invalidateAll sets it to 1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.android.widget.LoadingView;
import com.google.android.material.button.MaterialButton;
import com.xt3011.gameapp.R;

public class DialogAppActivityBindingImpl extends DialogAppActivityBinding {

    /**
     * The image sits at slot 1 and the close button at slot 2, the reverse of the base
     * constructor's parameter order.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_activity_image, 1);
        sViewsWithIds.put(R.id.app_activity_close, 2);
        sViewsWithIds.put(R.id.app_activity_loading, 3);
        sViewsWithIds.put(R.id.app_activity_not_alert, 4);
    }

    public long mDirtyFlags = -1;

    public DialogAppActivityBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                null,
                sViewsWithIds
        ));
    }

    // Maps the views only once before handing them to the base class
    private DialogAppActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes first because the base constructor takes the close button before the image.
        // Both are AppCompatImageView, so swapping these casts would compile but put each view in
        // the wrong field.
        super(
                bindingComponent,
                root,
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[1],
                (LoadingView) bindings[3],
                (MaterialButton) bindings[4]
        );

        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);
        // The constructor ends by marking everything dirty so a first rebind is requested.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored; the result is true for any id.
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
