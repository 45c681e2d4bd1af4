/*
 * Builds the alert dialog binding: mapBindings sorts the MaterialCardView root and four id-bearing
 * views into five slots, and three of them go to the base class. A dirty flag records a pending
 * rebind from invalidateAll until executeBindings clears it.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.widget.autolink.AutoLinkTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.xt3011.gameapp.R;

public class DialogGameDownShelvesAlertBindingImpl extends DialogGameDownShelvesAlertBinding {

    /**
     * Title 1, content 2, cancel 3, keep 4; these numbers index the array used in the private
     * constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_down_shelves_alert_title, 1);
        sViewsWithIds.put(R.id.game_down_shelves_alert_content, 2);
        sViewsWithIds.put(R.id.game_down_shelves_alert_cancel, 3);
        sViewsWithIds.put(R.id.game_down_shelves_alert_keep, 4);
    }

    public long mDirtyFlags = -1;

    public DialogGameDownShelvesAlertBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Five slots: the card root at 0 and the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                null,
                sViewsWithIds
        ));
    }

    // Maps the views only once before handing them to the base class
    private DialogGameDownShelvesAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cancel comes from slot 3, content from slot 2 and keep from slot 4, in the base
        // constructor's order. A swap between slots 3 and 4 would still compile.
        super(
                bindingComponent,
                root,
                (MaterialButton) bindings[3],
                (AutoLinkTextView) bindings[2],
                (MaterialButton) bindings[4]
        );

        ((MaterialCardView) bindings[0]).setTag(null);

        setRootTag(root);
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
            // True whenever the flag is non-zero, so it stays true after construction until
            // executeBindings runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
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
