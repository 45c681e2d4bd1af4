/*
 * Binds one mini-game item to a linear list row: the item's name is loaded as the icon image, its
 * tag goes to tagText and its category to priceText. setGame stores the item and sets bit 1 of
 * dirtyFlags, invalidateAll sets bit 2, and both request a rebind. executeBindings takes and
 * clears the flags under the lock and rewrites the three views when either bit is set. Because the
 * constructor calls invalidateAll, the first pass binds nulls if no item has been set yet.
 */
package com.xt3011.gameapp.databinding;

import binding.BindingUtils;
import app.game.item.BaseWxminiGameItem;
import app.game.item.WxminiGameLinearItem;
import util.DimensionUtils;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class ItemWxminiGameLinearStyleBindingImpl extends ItemWxminiGameLinearStyleBinding {

    /**
     * Maps the one view without binding expressions, the download text view, to slot 4 of the
     * bindings array so mapBindings can find it by id.
     */
    @Nullable
    public static final SparseIntArray viewIndexMap;
    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.game_linear_download, 4);
    }

    public long dirtyFlags = -1L;
    public ItemWxminiGameLinearStyleBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Five slots: the root, icon, tag and price views are located through their layout tags,
        // and the download view is located through viewIndexMap.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIndexMap));
    }

    private ItemWxminiGameLinearStyleBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(view, (ConstraintLayout) bindings[0], (ShapeableImageView) bindings[1], (MaterialTextView) bindings[4], (MaterialTextView) bindings[2], (MaterialTextView) bindings[3], bindingComponent);
        // Clears the tags used during mapping; the download view's tag is left as it was.
        rootLayout.setTag(null);
        iconImage.setTag(null);

        tagText.setTag(null);

        priceText.setTag(null);

        setRootTag(view);
        invalidateAll();
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Zeroing under the same lock that setGame and invalidateAll use means a flag set during
        // this pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BaseWxminiGameItem tmpBaseWxminiGameItem5 = this.game;
        // Mask 3 covers bit 1 (game set) and bit 2 (invalidateAll). Right after construction the
        // flags are 2, and 2 & 3 is 2, so the views are bound.
        long dirtyMask32 = dirtyFlags & 3L;
        String tmpBaseWxminiGameItemGetDescription;
        String tmpBaseWxminiGameItemName;
        String tmpBaseWxminiGameItemGetIcon;
        if (dirtyMask32 != 0)
        {
            if (tmpBaseWxminiGameItem5 != null)
            {
                // The item's fields hold (icon, name, mini program id, type name) in the order
                // WxMiniGameListFragment passes them.
                tmpBaseWxminiGameItemGetDescription = tmpBaseWxminiGameItem5.tag;
                tmpBaseWxminiGameItemName = tmpBaseWxminiGameItem5.category;
                // This string, used as the image URL below, is taken from the item's name field.
                tmpBaseWxminiGameItemGetIcon = tmpBaseWxminiGameItem5.name;
            }
            else
            {
                tmpBaseWxminiGameItemGetDescription = null;
                tmpBaseWxminiGameItemName = null;
                tmpBaseWxminiGameItemGetIcon = null;
            }
        }
        else
        {
            tmpBaseWxminiGameItemGetIcon = null;
            tmpBaseWxminiGameItemName = null;
            tmpBaseWxminiGameItemGetDescription = null;
        }

        if (dirtyMask32 != 0) {
            // Width and height both come from the x124 dimension, so the requested image is
            // square.
            BindingUtils.loadImage(this.iconImage, tmpBaseWxminiGameItemGetIcon, AppCompatResources.getDrawable(iconImage.getContext(), R.drawable.svg_image_placeholder), DimensionUtils.getDimensionPixelSize(iconImage, R.dimen.x124), DimensionUtils.getDimensionPixelSize(iconImage, R.dimen.x124));
            TextViewBindingAdapter.setText(this.tagText, tmpBaseWxminiGameItemGetDescription);
            TextViewBindingAdapter.setText(this.priceText, tmpBaseWxminiGameItemName);
        }
    }

    @Override
    public final void setGame(@Nullable WxminiGameLinearItem game) {
        this.game = game;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only id 1 is accepted, and its value must be a WxminiGameLinearItem or the cast throws
        // ClassCastException; any other id returns false.
        if (1 == variableId)
        {
            setGame((WxminiGameLinearItem) value);
            return true;
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

}
