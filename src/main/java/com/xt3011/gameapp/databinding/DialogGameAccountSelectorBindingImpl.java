/*
 * Builds the account selector binding: mapBindings places the root and five id-bearing views into
 * six slots. Three of them, the wheel and both buttons, go to the base class. A dirty flag, set by
 * invalidateAll and cleared by executeBindings, reports a pending rebind.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.android.widget.wheelview.OptionWheelView;
import com.google.android.material.button.MaterialButton;
import com.xt3011.gameapp.R;

public class DialogGameAccountSelectorBindingImpl extends DialogGameAccountSelectorBinding {

    /**
     * Slots follow the ids' listing: toolbar 1, cancel 2, title 3, confirm 4, wheel 5.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_account_wheel_toolbar, 1);
        sViewsWithIds.put(R.id.game_account_wheel_cancel, 2);
        sViewsWithIds.put(R.id.game_account_wheel_title, 3);
        sViewsWithIds.put(R.id.game_account_wheel_confirm, 4);
        sViewsWithIds.put(R.id.game_account_wheel, 5);
    }

    public long mDirtyFlags = -1;

    public DialogGameAccountSelectorBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six slots: the root at 0 plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                null,
                sViewsWithIds
        ));
    }

    // Maps the views only once before handing them to the base class
    private DialogGameAccountSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The wheel comes from slot 5, cancel from 2 and confirm from 4, matching the base
        // constructor's wheel, cancel, confirm order.
        super(
                bindingComponent,
                root,
                (OptionWheelView) bindings[5],
                (MaterialButton) bindings[2],
                (MaterialButton) bindings[4]
        );

        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Called outside the lock after the flag is set, so the flag is already set when the
        // rebind is requested.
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
        // No variable is kept; true comes back for every id.
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
