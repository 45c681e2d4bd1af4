/*
 * Maps the recommend block layout by id and keeps only the list on the base binding. Construction
 * maps three slots, clears the root's tag, registers the binding on the root and schedules a first
 * pass. Because no data is bound, that pass only clears the dirty flag.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xt3011.gameapp.R;

public class ItemGameDetailRecommendListBindingImpl extends ItemGameDetailRecommendListBinding  {

    @Nullable
    public static final SparseIntArray recommendViewIds;
    /**
     * Every bit is set until the constructor's invalidateAll sets it to 1. Any nonzero value means
     * a rebind is pending.
     */
    public long dirtyFlags = -1L;

    static {
        // The title fills slot 1 and the list slot 2, with the root LinearLayout in slot 0, for
        // three slots in all.
        recommendViewIds = new SparseIntArray();
        recommendViewIds.put(R.id.game_detail_recommend_title, 1);
        recommendViewIds.put(R.id.game_detail_recommend_list, 2);
    }

    public ItemGameDetailRecommendListBindingImpl(@NonNull View $root, @Nullable DataBindingComponent $bindingComponent) {
        this(
                $bindingComponent,
                $root,
                ViewDataBinding.mapBindings(
                        $bindingComponent,
                        $root,
                        3,
                        null,
                        recommendViewIds
                )
        );
    }
    private ItemGameDetailRecommendListBindingImpl(DataBindingComponent $bindingComponent, View $root, Object[] binds) {
        // Arguments follow the base order of view, list, component. Slot 2 is the list, and the
        // slot 1 title is not kept.
        super(
                $root,
                (RecyclerView) binds[2],
                $bindingComponent
        );
        ((LinearLayout) binds[0]).setTag(null);
        // Registers this binding on the root view so it can be looked up from that view.
        setRootTag($root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int $variableId, @Nullable Object $variable)  {
        // Reports every variable id as handled and stores nothing.
        return true;
    }

    @Override
    public final boolean onFieldChange(int $localFieldId, Object $object, int $fieldId) {
		// No field is observed, so this never asks for a rebind.
		return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the pending flag.
            dirtyFlags = 0;
        }
    }
}
