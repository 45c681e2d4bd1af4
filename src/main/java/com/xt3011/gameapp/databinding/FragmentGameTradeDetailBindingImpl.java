/*
 * Creates the trade detail binding. mapBindings walks the root view and fills a six-slot array,
 * the constructor casts four of those slots to the toolbar, refresh layout, list and button, and
 * the base class keeps them. No data is bound, so rebinding only moves mDirtyFlags between 1, set
 * by invalidateAll, and 0, set by executeBindings, under the object's lock.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class FragmentGameTradeDetailBindingImpl extends FragmentGameTradeDetailBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;
    static {

        // Slot numbers run from 1 to 5, with 0 left for the root, which is why mapBindings is
        // asked for 6 entries.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.trade_detail_toolbar, 1);
        viewIdMap.put(R.id.trade_detail_refresh, 2);
        viewIdMap.put(R.id.trade_detail_list, 3);
        viewIdMap.put(R.id.trade_detail_buy_now_container, 4);
        viewIdMap.put(R.id.trade_detail_buy_now, 5);

    }
    // Non-zero while a rebind is pending
    public long mDirtyFlags = -1L;

    public FragmentGameTradeDetailBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }
    private FragmentGameTradeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matters here. The list is slot 3, the refresh layout slot 2, the toolbar slot 1
        // and the button slot 5, matching the base constructor's parameters, and the binding
        // component is passed last.
        super(root
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.android.widget.refresh.RefreshViewLayout) bindings[2]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , bindingComponent
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
