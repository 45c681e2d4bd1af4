/*
 * Binds one sold-order card from an OrderDetail. Image URL, subtitle, order code, status title and
 * formatted price are read from the order and written into five views, while the container,
 * divider, buttons, time and spacing views are only exposed for callers. setOrder sets bit 0x1 of
 * mDirtyFlags and invalidateAll sets 0x2. executeBindings copies and clears the flags under the
 * lock and writes every bound view when either bit is set.
 */
package com.xt3011.gameapp.databinding;

import binding.BindingUtils;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

import app.model2.OrderDetail;
import util.DimensionUtils;

public class ItemTradeSoldOrderBindingImpl extends ItemTradeSoldOrderBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions are found by id and given slots 6 to 13 of the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.trade_order_list_container, 6);
        sViewsWithIds.put(R.id.trade_order_list_space, 7);
        sViewsWithIds.put(R.id.trade_order_list_status, 8);
        sViewsWithIds.put(R.id.trade_order_list_line_space, 9);
        sViewsWithIds.put(R.id.trade_order_list_line, 10);
        sViewsWithIds.put(R.id.trade_order_list_modify, 11);
        sViewsWithIds.put(R.id.trade_order_list_shelves, 12);
        sViewsWithIds.put(R.id.trade_order_list_time, 13);
    }

    public ItemTradeSoldOrderBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Fourteen slots: slot 0 is the root MaterialCardView, 1 to 5 are the bound views, and 6
        // to 13 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ItemTradeSoldOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map by argument position: 10 divider, 6 container, 11 and 12 the two buttons, 2
        // image, 4 subtitle, 1 codeText, 3 statusText, 8 timeText, 13 spaceText and 5 priceText.
        super(root
            , (View) bindings[10]
            , (ConstraintLayout) bindings[6]
            , (MaterialButton) bindings[11]
            , (MaterialButton) bindings[12]
            , (ShapeableImageView) bindings[2]
            , (MaterialTextView) bindings[4]
            , (MaterialTextView) bindings[1]
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[8]
            , (MaterialTextView) bindings[13]
            , (MaterialTextView) bindings[5]
            , bindingComponent
            );
        ((MaterialCardView) bindings[0]).setTag(null);
        // Only the five views that receive data have their mapping tags cleared.
        this.image.setTag(null);
        this.subtitle.setTag(null);
        this.codeText.setTag(null);
        this.statusText.setTag(null);
        this.priceText.setTag(null);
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setOrder((OrderDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setOrder(@Nullable OrderDetail Order) {
        this.mOrder = Order;
        synchronized(this) {
            // Sets the order-changed bit without dropping a pending 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            mDirtyFlags = 0;
        }
        OrderDetail order = mOrder;
        java.lang.String orderImgUrl = null;
        java.lang.String orderSubTitle = null;
        java.lang.String orderStatusTitle = null;
        java.lang.String orderGetFormatPrice = null;
        java.lang.String orderGameOrderIdText = null;

        // Values are computed only when a bind is due; with a null order, the values read from it
        // stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                java.lang.String orderGameOrderId = null;
                if (order != null) {
                        orderGetFormatPrice = order.getFormatPrice();
                        orderSubTitle = order.getSubTitle();
                        orderStatusTitle = order.getStatusTitle();
                        orderGameOrderId = order.getGameOrderId();
                        orderImgUrl = order.getImgUrl();
                }
                // The code view shows a fixed label prefix followed by the game order id, so an id
                // of 1024 yields the prefix and then 1024.
                orderGameOrderIdText = "\u5546\u54c1\u7f16\u53f7\uff1a" + orderGameOrderId;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ShapeableImageView image = this.image;
            // Both size arguments read dimension x62 from the image view, and the placeholder
            // drawable is looked up from that view's context on every bind.
            BindingUtils.loadImage(image, orderImgUrl, AppCompatResources.getDrawable(image.getContext(), R.drawable.svg_image_placeholder),
                    DimensionUtils.getDimension(this.image, R.dimen.x62), DimensionUtils.getDimension(this.image, R.dimen.x62));
            TextViewBindingAdapter.setText(this.subtitle, orderSubTitle);
            TextViewBindingAdapter.setText(this.codeText, orderGameOrderIdText);
            BindingUtils.bindText(this.statusText, orderStatusTitle);
            TextViewBindingAdapter.setText(this.priceText, orderGetFormatPrice);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
