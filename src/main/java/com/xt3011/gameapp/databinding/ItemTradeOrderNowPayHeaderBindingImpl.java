/*
 * Binds the pay-header item from a TradeOrderPayBody. The name goes to the name view, the image
 * URL is loaded into the image with a placeholder and a size taken from dimension x62, and the
 * price goes to an extra text view kept only by this class. setPayBody marks bit 0x1 and
 * invalidateAll sets 0x2. executeBindings takes and clears the flags under the lock and writes all
 * three views when either bit is set.
 */
package com.xt3011.gameapp.databinding;

import binding.BindingUtils;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.TradeOrderPayBody;
import com.xt3011.gameapp.R;

import util.DimensionUtils;

public class ItemTradeOrderNowPayHeaderBindingImpl extends ItemTradeOrderNowPayHeaderBinding  {

    /**
     * Price text view that the abstract binding does not expose; it sits in slot 3 and is bound
     * only here.
     */
    @NonNull
    public final MaterialTextView mboundView3;

    public ItemTradeOrderNowPayHeaderBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // No id map is passed, so all four slots, the root LinearLayout and three bound views,
        // come from the layout's bound views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    private ItemTradeOrderNowPayHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ShapeableImageView) bindings[1]
            , (MaterialTextView) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView3 = (MaterialTextView) bindings[3];
        // Clearing the tag the mapping step relied on frees each view's tag; the root gets its own
        // tag through setRootTag.
        this.mboundView3.setTag(null);
        this.image.setTag(null);
        this.name.setTag(null);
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
            setPayBody((TradeOrderPayBody) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setPayBody(@Nullable TradeOrderPayBody PayBody) {
        this.mPayBody = PayBody;
        synchronized(this) {
            // Bit 0x1 means the pay body changed; OR-ing keeps any pending 0x2 full invalidation.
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
        TradeOrderPayBody payBody = mPayBody;
        java.lang.String payBodyName;
        java.lang.String payBodyImg;
        java.lang.String payBodyPrice;

        // The body's fields are read only when a bind is due and the body exists; otherwise all
        // three values stay null.
        if ((dirtyFlags & 0x3L) != 0 && payBody != null) {
                payBodyName = payBody.name;
                payBodyImg = payBody.img;
                payBodyPrice = payBody.price;
        }
        else {
                payBodyName = null;
                payBodyImg = null;
                payBodyPrice = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingUtils.bindText(this.mboundView3, payBodyPrice);
            ShapeableImageView image = this.image;
            // Width and height both come from dimension x62, so the requested image size is
            // square.
            BindingUtils.loadImage(image, payBodyImg, AppCompatResources.getDrawable(image.getContext(), R.drawable.svg_image_placeholder),
                    DimensionUtils.getDimension(this.image, R.dimen.x62), DimensionUtils.getDimension(this.image, R.dimen.x62));
            TextViewBindingAdapter.setText(this.name, payBodyName);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
