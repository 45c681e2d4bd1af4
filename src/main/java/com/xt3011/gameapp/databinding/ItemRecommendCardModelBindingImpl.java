/*
 * Finds the card's views by id and hands four of them to the base class. There are no variables,
 * so the binding lifecycle only sets and clears one dirty flag.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class ItemRecommendCardModelBindingImpl extends ItemRecommendCardModelBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recommend_card_model_title, 1);
        sViewsWithIds.put(R.id.recommend_card_model_more, 2);
        sViewsWithIds.put(R.id.recommend_card_model_subtitle, 3);
        sViewsWithIds.put(R.id.recommend_card_model_barrier, 4);
        sViewsWithIds.put(R.id.recommend_card_model_list, 5);
    }

    public ItemRecommendCardModelBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // Six slots are mapped: the card root at 0 and the five id-mapped views at 1 to 5.
        this(component, view, mapBindings(component, view, 6, null, sViewsWithIds));
    }

    private ItemRecommendCardModelBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Arguments follow the base constructor's order: slot 5 is list, slot 2 is more, slot 3 is
        // subtitle and slot 1 is title, while slot 4, the barrier id, is not passed.
        super(component, view,
                (RecyclerView) bindings[5],
                (MaterialTextView) bindings[2],
                (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[1]);
        ((MaterialCardView) bindings[0]).setTag(null);
        // setRootTag links the MaterialCardView root to this binding before the first rebind is
        // requested.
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
            // Replaces the all-ones starting value with 1, so hasPendingBindings reports true
            // until executeBindings clears it.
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
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
