/*
 * Implements the activity-entry binding, which has no variables. The constructor locates the three
 * text views by ID, clears the root's binding tag and requests a first bind. executeBindings only
 * clears the pending flag, since there is no data to copy into the views.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class ItemGameDetailActivityChildBindingImpl extends ItemGameDetailActivityChildBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;

    static {
        // Maps each of the three view IDs to a fixed slot; slot 0, the root LinearLayout, comes
        // from the layout's binding tag.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.game_detail_activity, 1);
        viewIdMap.put(R.id.game_detail_activity_time, 2);
        viewIdMap.put(R.id.game_detail_activity_text, 3);
    }


    /**
     * Constructor.
     *
     * @param root The root view.
     * @param bindingComponent Bind component.
     */
    public ItemGameDetailActivityChildBindingImpl(@NonNull View root
            , @Nullable DataBindingComponent bindingComponent) {
        // Four slots, indices 0 to 3, cover the root and the three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4
                , null, viewIdMap));
    }

    private ItemGameDetailActivityChildBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Slot 3 (game_detail_activity_text) becomes activityContent and slot 2
        // (game_detail_activity_time) becomes activityTime, so the constructor arguments are
        // deliberately out of slot order.
        super(bindingComponent, root, (MaterialTextView) bindings[1]
                , (MaterialTextView) bindings[3], (MaterialTextView) bindings[2]);
        this.dirtyFlags = 0xffffffffffffffffL;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Only clears the pending flag, so hasPendingBindings reports false after the first pass.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables to store; the method returns true for any id and ignores the
        // value.
        boolean variableSet = true;
        return variableSet;
    }
}
