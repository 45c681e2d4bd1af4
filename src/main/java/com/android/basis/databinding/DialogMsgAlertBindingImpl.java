/*
 * Concrete binding for the alert dialog layout, which has no variables or expressions. The static
 * map gives each view ID a slot, and mapBindings fills a seven-slot array: slot 0 is the root card
 * and slots 1 to 6 are the mapped views. The constructor casts those slots into the base holder's
 * fields, and binding itself only clears a dirty flag.
 */
package com.android.basis.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class DialogMsgAlertBindingImpl extends DialogMsgAlertBinding {

    /**
     * Slot numbers here must match the indices cast in the private constructor; for example,
     * msg_alert_cancel goes to slot 4, which becomes cancelButton.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIdMap =
            new android.util.SparseIntArray();

    static {
        {
            viewIdMap.put(R.id.msg_alert_title, 1);
        }
        {
            viewIdMap.put(R.id.msg_alert_content_container, 2);
        }
        {
            viewIdMap.put(R.id.msg_alert_content, 3);
        }
        {
            viewIdMap.put(R.id.msg_alert_cancel, 4);
        }
        {
            viewIdMap.put(R.id.msg_alert_confirm, 5);
        }
        {
            viewIdMap.put(R.id.msg_alert_neutral, 6);
        }
    }

    /**
     * Nonzero means a rebind is pending; invalidateAll sets it to 1 and executeBindings clears it
     * to 0.
     */
    public long mDirtyFlags = -1L;

    public DialogMsgAlertBindingImpl(@NonNull View root,
                                     @Nullable DataBindingComponent bindingComponent) {
        // 7 is the root plus the six mapped views; null means the layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private DialogMsgAlertBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                      final Object[] bindings) {
        super(bindingComponent, root, (MaterialButton)bindings[4], (MaterialButton)bindings[5], (MaterialTextView)bindings[3], (LinearLayout)bindings[2], (MaterialButton)bindings[6], (MaterialTextView)bindings[1]);
        ((MaterialCardView)bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
