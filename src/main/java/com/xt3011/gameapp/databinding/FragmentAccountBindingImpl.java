/*
 * Binds the account list screen. Three view ids map to slots 1–3 of a 4-slot array: toolbar,
 * refresh layout and list. The root at slot 0 is a `LinearLayout` whose tag is cleared. The
 * superclass constructor takes the root first and the binding component last, so the arguments are
 * ordered differently from the sibling bindings. Dirty flags only track the initial rebind.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class FragmentAccountBindingImpl extends FragmentAccountBinding {

    /**
     * The toolbar is slot 1, the refresh layout slot 2 and the list slot 3.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.account_toolbar, 1);
        sViewsWithIds.put(R.id.account_refresh_layout, 2);
        sViewsWithIds.put(R.id.account_recycler_view, 3);
    }

    public FragmentAccountBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 4 is three mapped ids plus root slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the root, then the list (slot 3), the refresh layout (slot 2) and the toolbar
        // (slot 1), then the component last, to match the superclass signature.
        super(root
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.android.widget.refresh.RefreshViewLayout) bindings[2]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , bindingComponent
        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Records this binding on the root after its tag was cleared, then requests the first
        // rebind.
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
        // Accepts any id without storing anything; there is no variable field here.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Resetting to 0 makes `hasPendingBindings` false until the next `invalidateAll`.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones until the constructor sets it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
