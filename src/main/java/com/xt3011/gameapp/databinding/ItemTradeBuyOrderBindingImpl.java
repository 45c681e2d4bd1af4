/*
 * Binds one buy-order list row. setBuyOrder stores a TradeOrder, sets dirty bit 0x1 and requests a
 * rebind. executeBindings later copies and clears the flags under the lock, reads five strings
 * from the order and pushes them into the icon and four text views. invalidateAll sets bit 0x2
 * instead, which forces the same full pass, and the constructor calls it so the row is bound once
 * even before any order is set. mDirtyFlags is the only state shared between the setter and the
 * binding pass, and synchronized(this) guards it.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.xt3011.gameapp.R;

import binding.BindingUtils;
import app.model2.TradeOrder;
import util.DimensionUtils;

public class ItemTradeBuyOrderBindingImpl extends ItemTradeBuyOrderBinding  {

    /**
     * Maps layout ids to slots 6 through 13 of the bindings array. Slots 1 to 5 are not listed
     * here, so mapBindings finds them through their binding tags, and slot 0 is the root card.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.trade_order_list_container, 6);
        sViewsWithIds.put(R.id.trade_order_list_space, 7);
        sViewsWithIds.put(R.id.trade_order_list_status, 8);
        sViewsWithIds.put(R.id.trade_order_list_line_space, 9);
        sViewsWithIds.put(R.id.trade_order_list_line, 10);
        sViewsWithIds.put(R.id.trade_order_list_now_pay, 11);
        sViewsWithIds.put(R.id.trade_order_list_cancel, 12);
        sViewsWithIds.put(R.id.trade_order_list_time, 13);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true during construction until
     * invalidateAll narrows the flags to 0x2.
     */
    public long mDirtyFlags = -1L;

    public ItemTradeBuyOrderBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Allocates 14 slots, one for each index from 0 to 13 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ItemTradeBuyOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , bindingComponent
            );
        ((com.google.android.material.card.MaterialCardView) bindings[0]).setTag(null);
        // These tags were only used by mapBindings to find the views, so they are reset to null
        // once the references are held.
        this.icon.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.quantityText.setTag(null);
        this.totalText.setTag(null);
        setRootTag(root);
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 1 is recognised. A value of another type there fails the cast with
            // ClassCastException, and any other id returns false.
            if (1 == variableId) {
                setBuyOrder((TradeOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setBuyOrder(@Nullable TradeOrder BuyOrder) {
        this.buyOrder = BuyOrder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property 1 is announced before the rebind is scheduled, so observers learn of the new
        // order before the views change.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step matters when setBuyOrder runs during a
        // pass: its new bit survives and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String buyOrderGameName = null;
        TradeOrder buyOrder = this.buyOrder;
        java.lang.String buyOrderTitle = null;
        java.lang.String orderNumberText = null;
        java.lang.String buyOrderPrice = null;
        java.lang.String buyOrderOrderNumber = null;
        java.lang.String buyOrderIcon = null;

        // Mask 0x3 covers both the setter bit and the invalidate bit, so either one reloads every
        // view.
        if ((dirtyFlags & 0x3L) != 0) {



                if (buyOrder != null) {
                    // read buyOrder.gameName
                    buyOrderGameName = buyOrder.getGameName();
                    // read buyOrder.title
                    buyOrderTitle = buyOrder.getTitle();
                    // read buyOrder.price
                    buyOrderPrice = buyOrder.getPrice();
                    // read buyOrder.orderNumber
                    buyOrderOrderNumber = buyOrder.getOrderNumber();
                    // read buyOrder.icon
                    buyOrderIcon = buyOrder.getIcon();
                }


                // With no order set, the number stays null and Java concatenation gives the fixed
                // prefix followed by the word null. An order number A17 gives the prefix followed
                // by A17.
                orderNumberText = "商品编号：" + buyOrderOrderNumber;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Width and height both come from R.dimen.x62 resolved against the icon view, and
            // svg_image_placeholder is passed as the placeholder argument.
            BindingUtils.loadImage(this.icon, buyOrderIcon, AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.svg_image_placeholder), DimensionUtils.resolveDimen(this.icon, R.dimen.x62), DimensionUtils.resolveDimen(this.icon, R.dimen.x62));
            TextViewBindingAdapter.setText(this.nameText, buyOrderGameName);
            // The view held in priceText shows the order-number text, while quantityText on the
            // next line receives the price through BindingUtils.bindText.
            TextViewBindingAdapter.setText(this.priceText, orderNumberText);
            BindingUtils.bindText(this.quantityText, buyOrderPrice);
            TextViewBindingAdapter.setText(this.totalText, buyOrderTitle);
        }
    }

}
