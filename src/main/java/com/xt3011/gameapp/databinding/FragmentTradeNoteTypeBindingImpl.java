/*
 * Looks up the container, tab layout and pager by id and passes them to
 * FragmentTradeNoteTypeBinding, casting each slot to its view type. The dirty-flag methods then
 * share mDirtyFlags under the instance lock. A rebind pass has nothing to apply, so it only clears
 * those flags.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class FragmentTradeNoteTypeBindingImpl extends FragmentTradeNoteTypeBinding  {

    /**
     * Container, tabs and pager take slots 1, 2 and 3. With the FrameLayout root at slot 0, that
     * makes the 4 passed to mapBindings.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.trade_type_container, 1);
        sViewsWithIds.put(R.id.trade_tab_layout, 2);
        sViewsWithIds.put(R.id.trade_view_pager, 3);
    }

    public FragmentTradeNoteTypeBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentTradeNoteTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go out of order to match the base parameters: the tab layout from slot 2 comes
        // first and the container from slot 1 second.
        super(bindingComponent, root
            , (com.android.widget.tabs.SlidingTabLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single bit 0x1 under the lock, then requests the rebind outside it.
     */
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

    /**
     * Returns true for every id and keeps no reference to the value.
     */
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
