/*
 * Binds the featured custom-model item layout to typed view fields, with no data variables to push
 * into them. The public constructor has mapBindings collect eight views into an array, putting
 * each id listed in sViewsWithIds at its slot and the card at slot 0. The private constructor then
 * casts those slots into the superclass fields. Shared state is one dirty-flag word guarded by the
 * instance lock: invalidateAll sets it, hasPendingBindings reports it and executeBindings clears
 * it without touching any view.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class ItemFeaturedCustomModelBindingImpl extends ItemFeaturedCustomModelBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must stay below the array size of 8 passed to mapBindings and must
        // match the cast for that slot in the private constructor; for example, slot 6 is cast to
        // RecyclerView.
        sViewsWithIds.put(R.id.featured_custom_model_title, 1);
        sViewsWithIds.put(R.id.featured_custom_model_more, 2);
        sViewsWithIds.put(R.id.featured_custom_model_subtitle, 3);
        sViewsWithIds.put(R.id.featured_card_model_barrier, 4);
        sViewsWithIds.put(R.id.featured_custom_model_list_container, 5);
        sViewsWithIds.put(R.id.featured_custom_model_list, 6);
        sViewsWithIds.put(R.id.featured_custom_subject, 7);
    }

    public ItemFeaturedCustomModelBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ItemFeaturedCustomModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.android.widget.NestedRecyclerViewHost) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            );
        // Clears the tag that mapBindings used to find the card at slot 0.
        this.cardView.setTag(null);
        // Stores this binding as the root's tag so the binding can be looked up from the view.
        setRootTag(root);
        // Replaces the all-ones initial flag value with bit 0x1 and schedules a rebind.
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
            // This class has no variables, so every id reports success and the value is dropped.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the flags are reset; nothing is bound, so this just makes hasPendingBindings
            // return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
