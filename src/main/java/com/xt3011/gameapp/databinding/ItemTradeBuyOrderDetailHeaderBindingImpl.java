/*
 * Binds a TradeBuyOrderDetail into the header views. setDetail stores the object, sets dirty bit
 * 0x1, fires property 1 and requests a rebind. executeBindings later copies the flags under the
 * lock; if bit 0x1 or the invalidate bit 0x2 is set, it reads the detail's fields and pushes them
 * into the icon and four text views. The title view's visibility is derived from the same string
 * that view displays. The constructor ends with invalidateAll, so an initial pass runs even when
 * no detail is ever set.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.module.platform.data.model.TradeBuyOrderDetail;
import com.xt3011.gameapp.R;

import binding.BindingUtils;
import util.DimensionUtils;

public class ItemTradeBuyOrderDetailHeaderBindingImpl extends ItemTradeBuyOrderDetailHeaderBinding  {

    /**
     * Slots 6 to 14 are found by id. Slots 1 to 5, which are bound to data below, are found
     * through their binding tags, and slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.trade_order_detail_status_container, 6);
        sViewsWithIds.put(R.id.trade_order_detail_status, 7);
        sViewsWithIds.put(R.id.trade_order_detail_status_tip, 8);
        sViewsWithIds.put(R.id.trade_order_detail_countdown, 9);
        sViewsWithIds.put(R.id.trade_order_detail_countdown_prefix, 10);
        sViewsWithIds.put(R.id.trade_order_detail_countdown_timer, 11);
        sViewsWithIds.put(R.id.trade_order_detail_countdown_suffix, 12);
        sViewsWithIds.put(R.id.trade_order_detail_header, 13);
        sViewsWithIds.put(R.id.trade_order_detail_total, 14);
    }

    /**
     * Every bit stays set until the constructor's invalidateAll narrows the flags to 0x2.
     */
    public long mDirtyFlags = -1L;

    public ItemTradeBuyOrderDetailHeaderBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private ItemTradeBuyOrderDetailHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // These tags are reset to null once mapBindings has used them to find the views.
        this.icon.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.total.setTag(null);
        this.statusText.setTag(null);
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
            // Only id 1 is recognised. A value that is not a TradeBuyOrderDetail fails the cast
            // with ClassCastException, and any other id returns false.
            if (1 == variableId) {
                setDetail((TradeBuyOrderDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setDetail(@Nullable TradeBuyOrderDetail Detail) {
        this.detail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock matters when setDetail arrives during a
        // pass: it sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailSubtitle = null;
        boolean titleVisible = false;
        java.lang.String detailTitle = null;
        java.lang.String detailTotal = null;
        java.lang.String detailIcon = null;
        java.lang.String detailStatus = null;
        TradeBuyOrderDetail detail = this.detail;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null detail every string stays null, so the title is hidden and each view
                // is given null.
                if (detail != null) {
                    // read detail.title
                    detailSubtitle = detail.title;
                    // read detail.gameName
                    detailTitle = detail.gameName;
                    // read detail.price
                    detailTotal = detail.price;
                    // read detail.gameIcon
                    detailIcon = detail.gameIcon;
                    // read detail.status, shown as the buy status text
                    detailStatus = app.model2.TradeType.findBuyStatusByStatus(detail.status).text;
                }


                // read (detail.title.length()) > (0)
                titleVisible = (detailTitle != null ? detailTitle.length() : 0) > 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Width and height both come from R.dimen.x62 resolved against the icon view, and the
            // placeholder drawable is passed alongside the icon string.
            BindingUtils.loadImage(this.icon, detailIcon, AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.svg_image_placeholder), DimensionUtils.resolveDimen(this.icon, R.dimen.x62), DimensionUtils.resolveDimen(this.icon, R.dimen.x62));
            TextViewBindingAdapter.setText(this.title, detailTitle);
            BindingUtils.setVisible(this.title, titleVisible);
            BindingUtils.bindText(this.subtitle, detailSubtitle);
            TextViewBindingAdapter.setText(this.total, detailTotal);
            // The shown status is the text of whatever entry findBuyStatusByStatus returns for the
            // raw status code. Like the subtitle, it goes through BindingUtils.bindText rather
            // than the stock adapter.
            BindingUtils.bindText(this.statusText, detailStatus);
        }
    }

}
