/*
 * Binds a GameDetailTradeRecord to a trade record item. setRecord stores the record and sets bit
 * 0x1, and invalidateAll sets bit 0x2. When either bit is set, executeBindings loads the icon URL
 * into the icon view and puts the title into the title view. Flags are read and changed only under
 * the object's lock. Service, description, sale price and total amount are located and exposed but
 * never written here.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.GameDetailTradeRecord;
import com.xt3011.gameapp.R;

import util.DimensionUtils;
import image.BindingUtils;

public class ItemGameDetailTradeRecordBindingImpl extends ItemGameDetailTradeRecordBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_detail_trade_game_service, 3);
        sViewsWithIds.put(R.id.game_detail_trade_game_description, 4);
        sViewsWithIds.put(R.id.game_detail_trade_barrier, 5);
        sViewsWithIds.put(R.id.game_detail_trade_total_amount_tips, 6);
        sViewsWithIds.put(R.id.game_detail_trade_total_amount, 7);
        // Slots 3 to 8 hold views located by id. Slots 5 (barrier) and 6 (total amount tips) are
        // found but kept in no field.
        sViewsWithIds.put(R.id.game_detail_trade_sale_price, 8);
    }

    public ItemGameDetailTradeRecordBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Nine slots: the tagged container, icon and title at 0 to 2, and the six ids above at 3
        // to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ItemGameDetailTradeRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialTextView) bindings[4]
            , (ShapeableImageView) bindings[1]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (MaterialTextView) bindings[8]
            , (MaterialTextView) bindings[7]
            );
        this.icon.setTag(null);
        this.title.setTag(null);
        // Clears the tags that mapBindings used to find the three bound views.
        this.container.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first pass writes the icon and title even if setRecord is never called.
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
        // 1 is the id of the record variable
        if (1 == variableId) {
            setRecord((GameDetailTradeRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setRecord(@Nullable GameDetailTradeRecord Record) {
        this.record = Record;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Only schedules a pass. Several setRecord calls before the next frame end in one
        // executeBindings, which reads the latest record.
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
            // Reading and zeroing the flags under the lock means a setRecord during this pass sets
            // a fresh bit for the next one.
            mDirtyFlags = 0;
        }
        String recordIcon = null;
        String recordTitle = null;
        GameDetailTradeRecord record = this.record;

        // Either bit passes the mask 0x3: 0x1 after setRecord, 0x2 after invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null record both values stay null, so the title is cleared and loadImage
                // receives a null URL.
                if (record != null) {
                    // read record.title
                    recordTitle = record.getTitle();
                    // read record.icon
                    recordIcon = record.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the placeholder drawable and the x62 dimension as both the width and the
            // height of the requested image.
            BindingUtils.loadImage(this.icon, recordIcon, AppCompatResources.getDrawable(icon.getContext(), R.drawable.svg_image_placeholder), DimensionUtils.getDimension(this.icon, R.dimen.x62), DimensionUtils.getDimension(this.icon, R.dimen.x62));
            TextViewBindingAdapter.setText(this.title, recordTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): record
        flag 1 (0x2L): null
    flag mapping end*/
}
