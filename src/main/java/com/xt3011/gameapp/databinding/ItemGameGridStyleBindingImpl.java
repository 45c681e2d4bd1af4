/*
 * Binds one grid-style game item to a ConstraintLayout row that holds a cover image and two text
 * views. setGridItem, or setVariable with id 1, stores the item and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2; each then asks the data binding runtime for a rebind. Later,
 * executeBindings reads and clears the bits under the object lock and, if either bit was set,
 * pushes the item's values into the views. No observable fields are watched, so edits made inside
 * an item only show up when the item is set again or invalidateAll runs.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.game.item.BaseGameItem;
import app.game.item.GameGridItem;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

import binding.BindingUtils;
import util.DimensionUtils;

public class ItemGameGridStyleBindingImpl extends ItemGameGridStyleBinding {

    /**
     * Pending-change bits: 0x1 marks a new item and 0x2 marks a full refresh. The field starts
     * with every bit set, but the constructor's invalidateAll replaces that with 0x2.
     */
    public long mDirtyFlags = -1L;

    public ItemGameGridStyleBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated tree into an array of four views. No id table is passed,
        // so every slot is filled from the binding tags in the layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemGameGridStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0],
                (MaterialTextView) bindings[2],
                (ShapeableImageView) bindings[1],
                (MaterialTextView) bindings[3]
        );
        // Clears the binding tags the layout placed on these views, since the views are now held
        // in fields.
        container.setTag(null);
        title.setTag(null);
        cover.setTag(null);
        price.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, so the views are filled even if no item is ever set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        String categoryStr = null;
        // Copies and clears the bits in one locked step. A setGridItem that arrives after this
        // point sets a fresh bit and so gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imgUrl = null;
        BaseGameItem gridItem = this.gridItem;
        boolean discountVisible = false;
        String nameStr = null;
        String discountStr = null;

        // Bits 0x1 and 0x2 lead to the same full rebind. With a null item every value stays null,
        // so the texts are set to null and the title is hidden.
        if ((dirtyFlags & 0x3L) != 0) {
            if (gridItem != null) {
                categoryStr = gridItem.category;
                discountStr = gridItem.discount;
                nameStr = gridItem.name;
            }
            // A null discount counts as length 0. For example, a discount of "" or null hides the
            // title, and "10%" (length 3) shows it.
            discountVisible = (discountStr != null ? discountStr.length() : 0) > 0;
            imgUrl = nameStr;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingUtils.setVisible(title, discountVisible);
            // Passes the same dimension resource for both width and height, so the cover is
            // requested at a square size. The placeholder drawable is resolved from the view's own
            // context.
            BindingUtils.loadImage(cover, imgUrl, AppCompatResources.getDrawable(cover.getContext(), R.drawable.svg_image_placeholder), DimensionUtils.getDimension(cover, R.dimen.x124), DimensionUtils.getDimension(cover, R.dimen.x124));
            TextViewBindingAdapter.setText(price, categoryStr);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns the bit rather than OR-ing it in. This drops any pending 0x1, but
            // executeBindings treats the two bits alike, so nothing is lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable this layout has. Any other id returns false, telling the
        // caller the value was not taken. A value of the wrong type throws ClassCastException at
        // the cast.
        if (1 == variableId) {
            setGridItem((GameGridItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setGridItem(@Nullable GameGridItem gridItem) {
        this.gridItem = gridItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that variable 1 changed, before the rebind is
        // queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false. The base constructor was given zero observable fields, so no field
        // change can call for a rebind.
        return false;
    }

}
