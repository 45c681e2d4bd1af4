/*
 * Maps the security alert layout into a nine-slot array and passes four of its text views to the
 * parent in cancel, OK, subtitle, title order, taken from slots 6, 8, 4 and 3. The card, content
 * layout, gap and divider line are cast into locals only, so no field of the binding reaches them.
 * The only changing state is mDirtyFlags, locked on this, which invalidateAll raises and
 * executeBindings clears.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class DialogSecurityAlertBindingImpl extends DialogSecurityAlertBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Eight ids fill slots 1 to 8 and the root FrameLayout takes slot 0, which gives the array
        // size of 9 used below.
        sViewsWithIds.put(R.id.security_alert_card, 1);
        sViewsWithIds.put(R.id.security_alert_content, 2);
        sViewsWithIds.put(R.id.security_alert_title, 3);
        sViewsWithIds.put(R.id.security_alert_subtitle, 4);
        sViewsWithIds.put(R.id.security_alert_line, 5);
        sViewsWithIds.put(R.id.security_alert_cancel, 6);
        sViewsWithIds.put(R.id.security_alert_gap, 7);
        sViewsWithIds.put(R.id.security_alert_ok, 8);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public DialogSecurityAlertBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogSecurityAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialTextView) bindings[6]
            , (MaterialTextView) bindings[8]
            , (MaterialTextView) bindings[4]
            , (MaterialTextView) bindings[3]
            );
        // These locals are dropped once the constructor returns. If a view in the layout has a
        // type other than the cast, a ClassCastException is still thrown here.
        MaterialCardView card = (MaterialCardView) bindings[1];
        LinearLayout content = (LinearLayout) bindings[2];
        View gap = (View) bindings[7];
        View line = (View) bindings[5];
        ((FrameLayout) bindings[0]).setTag(null);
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
