/*
 * Builds the trade list binding from an inflated root. mapBindings fills a 13-slot array using
 * viewIdMap, and the constructor casts ten of those slots and passes them to the base class as
 * fields. After setting the root tag it calls invalidateAll, which marks the binding dirty and
 * schedules a rebind. executeBindings later only clears the flag, since no variables or
 * observables are bound.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class FragmentGameTradeListBindingImpl extends FragmentGameTradeListBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;
    static {

        // Twelve ids take slots 1 through 12 and slot 0 is the root, so the array size passed
        // below is 12 + 1 = 13. Adding a view means a new slot, a larger size and a matching cast.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.game_trade_list_content, 1);
        viewIdMap.put(R.id.game_trade_list_search_bar, 2);
        viewIdMap.put(R.id.game_trade_search_bar, 3);
        viewIdMap.put(R.id.game_trade_list_filter, 4);
        viewIdMap.put(R.id.game_trade_list_filter_text, 5);
        viewIdMap.put(R.id.game_trade_list_filter_icon, 6);
        viewIdMap.put(R.id.game_trade_list_refresh, 7);
        viewIdMap.put(R.id.game_trade_list_list, 8);
        viewIdMap.put(R.id.game_trade_list_notice_content, 9);
        viewIdMap.put(R.id.game_trade_list_notice_icon, 10);
        viewIdMap.put(R.id.game_trade_list_notice, 11);
        viewIdMap.put(R.id.game_trade_list_release, 12);

    }
    // Non-zero while a rebind is pending
    public long mDirtyFlags = -1L;

    public FragmentGameTradeListBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, viewIdMap));
    }
    private FragmentGameTradeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ: for example, slot 4 goes to filterContainer, slot
        // 6 to filterIcon, and slot 3 to searchBar, which comes last. Since several slots share a
        // type, a wrong index still compiles.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.android.widget.scroll.AutoScrollRecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.android.widget.refresh.RefreshViewLayout) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            );
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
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
        // Returns false because no observable fields are registered, so no field change triggers a
        // rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
