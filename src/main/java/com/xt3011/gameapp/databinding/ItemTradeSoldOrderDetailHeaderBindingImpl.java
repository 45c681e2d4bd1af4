/*
 * Binds the sold-order detail header from a TradeDetail. Game name, price, status title, status
 * description, admin remark and icon URL are read and written to their views, and the description
 * and remark lengths decide the visibility of three views. setDetail sets bit 0x1 and
 * invalidateAll sets 0x2. executeBindings copies and clears the flags under the lock and, if
 * either bit is set, computes every value before writing any view. Views located only by id are
 * exposed for callers and never written here.
 */
package com.xt3011.gameapp.databinding;

import binding.BindingUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.TradeDetail;
import com.xt3011.gameapp.R;

import util.DimensionUtils;

public class ItemTradeSoldOrderDetailHeaderBindingImpl extends ItemTradeSoldOrderDetailHeaderBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views reached by id get slots 8 to 15; slots 13 and 14 are mapped but handed to no field
        // of the binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.trade_order_detail_status_container, 8);
        sViewsWithIds.put(R.id.trade_order_detail_status, 9);
        sViewsWithIds.put(R.id.trade_order_detail_status_tip, 10);
        sViewsWithIds.put(R.id.trade_order_detail_cause, 11);
        sViewsWithIds.put(R.id.trade_order_detail_header, 12);
        sViewsWithIds.put(R.id.trade_order_detail_total, 13);
        sViewsWithIds.put(R.id.trade_order_detail_barrier, 14);
        sViewsWithIds.put(R.id.trade_order_detail_screenshot_list, 15);
    }
    @NonNull
    public final MaterialTextView mboundView5;

    public ItemTradeSoldOrderDetailHeaderBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Sixteen slots: slot 0 is the root LinearLayout, 1 to 7 are bound views, and 8 to 15 come
        // from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private ItemTradeSoldOrderDetailHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map by argument position: 11 causeText, 7 statusTip, 1 screenshot, 3 copyButton,
        // 12 statusContainer, 15 screenshotList, 4 title, 9 headerText, 8 headerLayout, 10
        // statusText, 6 totalText, 2 priceText.
        super(bindingComponent, root
            , (MaterialTextView) bindings[11]
            , (MaterialTextView) bindings[7]
            , (ShapeableImageView) bindings[1]
            , (MaterialButton) bindings[3]
            , (FrameLayout) bindings[12]
            , (RecyclerView) bindings[15]
            , (MaterialTextView) bindings[4]
            , (MaterialTextView) bindings[9]
            , (ConstraintLayout) bindings[8]
            , (MaterialTextView) bindings[10]
            , (MaterialTextView) bindings[6]
            , (MaterialTextView) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // The game-name view in slot 5 is held only by this class.
        this.mboundView5 = (MaterialTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.statusTip.setTag(null);
        this.screenshot.setTag(null);
        this.copyButton.setTag(null);
        this.title.setTag(null);
        this.totalText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Starting at 0x2 after construction makes the first rebind pass the 0x3 mask,
                // even with a null detail.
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
        // Only id 1 is handled; other ids are left alone and reported with false.
        if (1 == variableId) {
            setDetail((TradeDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setDetail(@Nullable TradeDetail Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            // Adds the detail-changed bit and keeps any pending 0x2.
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
        TradeDetail detail = mDetail;
        java.lang.String detailRemark = null;
        java.lang.String detailTotalAmount = null;
        java.lang.String detailStatus = null;
        java.lang.String detailGameName = null;
        java.lang.String detailIcon = null;
        java.lang.String detailStatusTip = null;
        // detail.statusTip.length() > 0
        boolean detailStatusTipLengthJava11Int00 = false;
        // detail.remark.length() > 0
        boolean detailRemarkLengthInt00 = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null detail leaves every string null, which also makes both length checks
                // false.
                if (detail != null) {
                        detailTotalAmount = detail.getPrice();
                        detailGameName = detail.getGameName();
                        detailRemark = detail.getAdminRemarks();
                        detailStatus = detail.getTitle();
                        detailStatusTip = detail.getDescription();
                        detailIcon = detail.getIcon();
                }
                // Null strings count as length 0. A remark of "ok" gives length 2 and shows the
                // copy button, while a null or empty remark hides it.
                int detailRemarkLength = detailRemark != null ? detailRemark.length() : 0;
                int detailStatusTipInt0 = detailStatusTip != null ? detailStatusTip.length() : 0;
                detailRemarkLengthInt00 = detailRemarkLength > 0;
                detailStatusTipLengthJava11Int00 = detailStatusTipInt0 > 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Name, status title and image go through BindingUtils, while the tip, remark and
            // price use TextViewBindingAdapter.setText directly.
            BindingUtils.bindText(this.mboundView5, detailGameName);
            TextViewBindingAdapter.setText(this.statusTip, detailStatusTip);
            // The status tip view is shown only when the description is non-empty.
            BindingUtils.setVisible(this.statusTip, detailStatusTipLengthJava11Int00);
            ShapeableImageView screenshot = this.screenshot;
            BindingUtils.loadImage(screenshot, detailIcon, AppCompatResources.getDrawable(screenshot.getContext(), R.drawable.svg_image_placeholder),
                    DimensionUtils.getDimension(this.screenshot, R.dimen.x62), DimensionUtils.getDimension(this.screenshot, R.dimen.x62));
            // The copy button's label is the admin remark itself.
            TextViewBindingAdapter.setText(this.copyButton, detailRemark);
            BindingUtils.setVisible(this.copyButton, detailRemarkLengthInt00);
            BindingUtils.bindText(this.title, detailStatus);
            BindingUtils.setVisible(this.totalText, detailStatusTipLengthJava11Int00);
            TextViewBindingAdapter.setText(this.priceText, detailTotalAmount);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
