/*
 * Binds one recharge-order row: setRecharge stores an OrderDetailSummary, marks it dirty and
 * requests a rebind, and executeBindings later copies the order number, creation time, game name
 * and first goods name into four text views. Dirty state lives in mDirtyFlags under this object's
 * lock, where bit 0x1 marks a new order and bit 0x2 marks invalidateAll, and either bit makes the
 * next pass rewrite all four views. The constructor ends with invalidateAll, so the first pass
 * runs even if no order is ever set.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

import bindings.BindingUtils;
import app.model2.OrderDetailSummary;

public class ItemRechargeOrderBindingImpl extends ItemRechargeOrderBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final MaterialTextView orderNumberText;
    @NonNull
    public final MaterialTextView createTimeText;

    static {
        // Slots 0 to 4 are not listed here; they hold the root and the four views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recharge_order_index, 5);
        sViewsWithIds.put(R.id.recharge_order_number, 6);
        sViewsWithIds.put(R.id.recharge_order_top_line, 7);
        sViewsWithIds.put(R.id.recharge_order_barrier, 8);
        sViewsWithIds.put(R.id.recharge_order_account_text, 9);
        sViewsWithIds.put(R.id.recharge_order_account, 10);
        sViewsWithIds.put(R.id.recharge_order_child_account_text, 11);
        sViewsWithIds.put(R.id.recharge_order_child_account, 12);
        sViewsWithIds.put(R.id.recharge_order_bottom_line, 13);
        sViewsWithIds.put(R.id.recharge_order_amount, 14);
        sViewsWithIds.put(R.id.recharge_order_time, 15);
    }

    public ItemRechargeOrderBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // The array has 16 slots: the root at 0, the four tagged views at 1 to 4, and the eleven
        // id-mapped views at 5 to 15.
        this(component, view, mapBindings(component, view, 16, null, sViewsWithIds));
    }

    private ItemRechargeOrderBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slots 10, 14, 12, 1, 3 and 6 go to the superclass in this order, while slots 2 and 4 are
        // kept here as orderNumberText and createTimeText.
        super(component, view,
                (MaterialTextView) bindings[10],
                (MaterialTextView) bindings[14],
                (MaterialTextView) bindings[12],
                (MaterialTextView) bindings[1],
                (MaterialTextView) bindings[3],
                (LinearLayout) bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.orderNumberText = (MaterialTextView) bindings[2];
        this.orderNumberText.setTag(null);
        this.createTimeText = (MaterialTextView) bindings[4];
        this.createTimeText.setTag(null);
        this.statusText.setTag(null);
        this.payText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts; any other id returns false and the value
        // is ignored.
        if (1 == variableId) {
            setRecharge((OrderDetailSummary) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setRecharge(@Nullable OrderDetailSummary order) {
        // The order is stored before the dirty bit is raised, so the next executeBindings reads
        // this order.
        this.mRecharge = order;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 1, the same id that setVariable matches, are notified before the
        // rebind is queued.
        notifyPropertyChanged(1);
        super.requestRebind();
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
            // Bit 0x2 is distinct from the 0x1 set by setRecharge, but both fall inside the 0x3
            // mask in executeBindings. Called from the constructor, this also replaces the
            // all-ones starting value of mDirtyFlags.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared together under the lock, so a setRecharge arriving during
        // this pass raises a fresh bit and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        OrderDetailSummary order = this.mRecharge;
        boolean goodsVisible = false;
        String orderNumber = null;
        // Example: after invalidateAll alone, dirtyFlags is 2 and 2 & 3 is 2, so the views are
        // bound; after setRecharge it is 1, and 1 & 3 is 1.
        long changed = dirtyFlags & 0x3L;
        String createTime;
        String goodsName;
        String gameName;

        if (changed != 0L) {
            // A null order leaves every text null; orderNumber stays null too, and Java string
            // concatenation below then appends the text null after the prefix.
            if (order != null) {
                // read order.gameName
                gameName = order.getGameName();
                // read order.orderNumber
                orderNumber = order.getOrderNumber();
                // read order.createTime
                createTime = order.getCreateTime();
                // read order.firstGoodsName
                goodsName = order.getFirstGoodsName();
            } else {
                gameName = null;
                createTime = null;
                goodsName = null;
            }

            // read ("订单号：") + (order.orderNumber)
            orderNumber = "\u8ba2\u5355\u53f7\uff1a" + orderNumber;

            // the goods line is shown only when the first goods name is not empty
            if ((goodsName != null ? goodsName.length() : 0) > 0) {
                // Example: a goods name of length 5 sets this flag, while a null or empty name
                // leaves it false.
                goodsVisible = true;
            }
        } else {
            // Java's definite-assignment rule needs values here; the setters below are skipped, so
            // the views keep their previous text.
            gameName = null;
            createTime = null;
            goodsName = null;
        }
        if (changed != 0L) {
            TextViewBindingAdapter.setText(this.orderNumberText, orderNumber);
            TextViewBindingAdapter.setText(this.createTimeText, createTime);
            // Slot 1 shows the game name and slot 3 the goods name.
            TextViewBindingAdapter.setText(this.statusText, gameName);
            TextViewBindingAdapter.setText(this.payText, goodsName);
            // Runs after payText gets its text and receives goodsVisible, which is true only for a
            // non-null, non-empty goods name.
            BindingUtils.setRechargeTgMode(this.payText, goodsVisible);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
