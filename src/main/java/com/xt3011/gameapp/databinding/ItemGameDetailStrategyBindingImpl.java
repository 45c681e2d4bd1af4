/*
 * Binds an EventItem to a strategy item's views. setStrategy stores the item and sets dirty bit
 * 0x1, and invalidateAll sets bit 0x2. When either bit is set, executeBindings copies title and
 * introduce into the title and description views. Bits in mDirtyFlags change only under the
 * object's lock, so a setter that runs during a pass leaves its bit for the next pass. The time
 * and cover views are located and exposed but never written here.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

import app.model2.EventItem;

public class ItemGameDetailStrategyBindingImpl extends ItemGameDetailStrategyBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These views carry no binding expression, so they are found by id into slots 3 and 4,
        // after the tagged root, description and title at 0 to 2.
        sViewsWithIds.put(R.id.game_detail_strategy_time, 3);
        sViewsWithIds.put(R.id.game_detail_strategy_cover, 4);
    }

    public ItemGameDetailStrategyBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemGameDetailStrategyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order: title is slot 2, time 3, description 1
        // and cover 4.
        super(root
            , (ConstraintLayout) bindings[0]
            , (ShapeableImageView) bindings[4]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[1]
            , bindingComponent
            );
        // Clears the tags that marked these views for mapBindings, once the views are held in
        // fields.
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.description.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so the texts are written even if setStrategy is never called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 1 is the id of the strategy variable
        if (1 == variableId) {
            setStrategy((EventItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setStrategy(@Nullable EventItem Strategy) {
        this.strategy = Strategy;
        synchronized(this) {
            // ORs rather than assigns, so a pending invalidateAll bit (0x2) survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // requestRebind schedules a pass instead of binding at once, so several setter calls
        // before the next frame lead to a single executeBindings.
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; any change after this point sets fresh bits and
            // triggers another pass.
            mDirtyFlags = 0;
        }
        String strategyIntroduce = null;
        String strategyTitle = null;
        EventItem strategy = this.strategy;

        // Mask 0x3 covers both bits. A fresh binding after setStrategy holds 0x2 | 0x1 = 0x3, and
        // a later setStrategy leaves 0x1; both pass.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both strings null, so both texts are cleared.
                if (strategy != null) {
                    // read strategy.getIntroduce()
                    strategyIntroduce = strategy.getIntroduce();
                    // read strategy.getTitle()
                    strategyTitle = strategy.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.title, strategyTitle);
            TextViewBindingAdapter.setText(this.description, strategyIntroduce);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): strategy
        flag 1 (0x2L): null
    flag mapping end*/
}
