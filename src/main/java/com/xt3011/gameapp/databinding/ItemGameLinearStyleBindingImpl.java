/*
 * Binds one linear-style game item to a list row that holds an icon, three text views, a download
 * button and an attributes view. Two views are found by resource id rather than by binding tag,
 * through the static viewIndexById table. setItem or setVariable with id 1 stores the item, sets
 * dirty bit 0x1 and requests a rebind, and invalidateAll does the same with bit 0x2.
 * executeBindings snapshots and clears the bits under the lock, then sets the visibility of the
 * title and the button, loads the icon image and sets the label text from the item.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.game.item.BaseGameItem;
import app.game.item.GameLinearItem;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.game.component.GameAttrsView;
import com.xt3011.gameapp.game.component.GameDownloadButton;

import binding.BindingUtils;
import util.DimensionUtils;

public class ItemGameLinearStyleBindingImpl extends ItemGameLinearStyleBinding {

    /**
     * Pending-change bits: 0x1 marks a new item and 0x2 marks a full refresh. The constructor's
     * invalidateAll overwrites the initial all-ones value with 0x2.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public static final SparseIntArray viewIndexById;

    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.game_linear_open_service_state, 5);
        viewIndexById.put(R.id.game_linear_label_group, 6);
    }

    public ItemGameLinearStyleBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindComponent) {
        // The array holds seven slots: slots 0 to 4 come from layout tags and slots 5 and 6 come
        // from viewIndexById.
        this(bindComponent, root, ViewDataBinding.mapBindings(bindComponent, root, 7, null, viewIndexById));
    }

    private ItemGameLinearStyleBindingImpl(DataBindingComponent bindComponent, View root, Object[] bindings) {
        super(bindComponent, root, (ConstraintLayout) bindings[0],
                (MaterialTextView) bindings[2],
                (GameDownloadButton) bindings[3],
                (GameAttrsView) bindings[6],
                (ShapeableImageView) bindings[1],
                (MaterialTextView) bindings[5],
                (MaterialTextView) bindings[4]
        );
        // Only the tagged views are cleared here. Subtitle and attrsView were found by id, so they
        // carry no binding tag to remove.
        this.root.setTag(null);
        this.title.setTag(null);
        this.downloadButton.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        String categoryStr = null;
        // The read and the reset happen in one locked step, so a setItem that arrives during this
        // pass sets a fresh bit and leads to another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imgUrl = null;
        boolean shown = false;
        BaseGameItem baseItem = item;
        boolean discountVisible = false;
        String nameStr = null;
        String discountStr = null;

        // A null item leaves every value at its default: the texts are null, the title is hidden
        // and the download button is hidden because shown stays false.
        if ((dirtyFlags & 0x3L) != 0) {
            if (baseItem != null) {
                categoryStr = baseItem.category;
                discountStr = baseItem.discount;
                shown = baseItem.shown;
                nameStr = baseItem.name;
            }
            // Null counts as length 0. For example, a discount of "" hides the title and "5" shows
            // it.
            discountVisible = (discountStr != null ? discountStr.length() : 0) > 0;
            imgUrl = nameStr;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingUtils.setVisible(title, discountVisible);
            // The item's shown flag decides whether the download button is visible.
            BindingUtils.setVisible(downloadButton, shown);
            // Passes the same dimension resource for width and height, so the icon is requested at
            // a square size, with the placeholder resolved from the icon's context.
            BindingUtils.loadImage(icon, imgUrl, AppCompatResources.getDrawable(icon.getContext(), R.drawable.svg_image_placeholder), DimensionUtils.getDimension(icon, R.dimen.x124), DimensionUtils.getDimension(icon, R.dimen.x124));
            TextViewBindingAdapter.setText(label, categoryStr);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 rather than OR-ing it in. Since both bits trigger the same full rebind,
            // dropping a pending 0x1 has no effect.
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
    public final boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        // Only id 1 is accepted. Other ids return false, and a value that is not a GameLinearItem
        // throws ClassCastException at the cast.
        if (1 == variableId) {
            setItem((GameLinearItem) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setItem(@Nullable GameLinearItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding about variable 1 before the rebind is
        // queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldInputId, Object fieldInput, int fieldId) {
        // The binding watches no observable fields, because the base constructor was given a count
        // of 0, so no field change triggers work.
        return false;
    }

}
