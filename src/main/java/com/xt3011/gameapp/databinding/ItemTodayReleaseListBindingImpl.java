/*
 * Finds the title and list of a today-release item by id and passes them to the base class.
 * Without variables, the binding lifecycle reduces to setting and clearing a single dirty bit.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class ItemTodayReleaseListBindingImpl extends ItemTodayReleaseListBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.today_release_list_title, 1);
        sViewsWithIds.put(R.id.today_release_list_view, 2);
    }

    public ItemTodayReleaseListBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // The private constructor takes view before component, the reverse of the public one.
        this(view, component, mapBindings(component, view, 3, null, sViewsWithIds));
    }

    private ItemTodayReleaseListBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        // Slot 2, today_release_list_view, is the list, and slot 1, today_release_list_title, is
        // the title.
        super(view, (RecyclerView) bindings[2], (MaterialTextView) bindings[1], component);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Run from the constructor, this replaces the all-ones field value with 1 and queues
            // the first pass.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing depends on data, so only the flag is cleared.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
