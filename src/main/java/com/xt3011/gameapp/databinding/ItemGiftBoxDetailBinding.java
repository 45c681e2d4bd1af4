/*
 * Declares the gift-box detail row binding. It holds one bindable GiftBoxList field plus ten final
 * view references that the constructor stores once. A subclass implements setGiftBox; in
 * ItemGiftBoxDetailBindingImpl that method writes mGiftBox, raises a dirty flag and schedules a
 * rebind. getGiftBox only returns the field, so it shows whatever the last write stored.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGiftBoxDetailBinding extends ViewDataBinding {

    /**
     * The field is public and non-final. Writing it directly skips the subclass's dirty flag, so
     * no rebind is requested.
     */
    @Bindable
    public com.module.platform.data.model.GiftBoxList mGiftBox;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView title;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView codeTip;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView icon;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView giftList;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView openGameButton;
    @NonNull
    public final com.android.widget.progress.GradientProgressBar progressBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView receiveIcon;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView progressText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView surplusText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView giftName;

    /**
     * Each view arrives already cast by the subclass constructor from its slot in the mapped
     * binding array; the argument order here decides which slot becomes which field.
     */
    public ItemGiftBoxDetailBinding(Object _bindingComponent, View _root,
            com.google.android.material.textview.MaterialTextView title, com.google.android.material.textview.MaterialTextView codeTip, com.google.android.material.imageview.ShapeableImageView icon, com.google.android.material.textview.MaterialTextView giftList, com.google.android.material.textview.MaterialTextView openGameButton, com.android.widget.progress.GradientProgressBar progressBar, androidx.appcompat.widget.AppCompatImageView receiveIcon, com.google.android.material.textview.MaterialTextView progressText, com.google.android.material.textview.MaterialTextView surplusText, com.google.android.material.textview.MaterialTextView giftName) {
        // The trailing 0 is the number of observed local fields, so no observable object is
        // registered for change callbacks.
        super(_bindingComponent, _root, 0);
        this.title = title;
        this.codeTip = codeTip;
        this.icon = icon;
        this.giftList = giftList;
        this.openGameButton = openGameButton;
        this.progressBar = progressBar;
        this.receiveIcon = receiveIcon;
        this.progressText = progressText;
        this.surplusText = surplusText;
        this.giftName = giftName;
    }

    /**
     * Implemented by the subclass, which owns the dirty flags that this call must raise for the
     * views to update.
     */
    public abstract void setGiftBox(@Nullable com.module.platform.data.model.GiftBoxList giftBox);

    /**
     * Returns the stored field as is, with no copy; it is null until a box is set.
     */
    @Nullable
    public com.module.platform.data.model.GiftBoxList getGiftBox() {
        return mGiftBox;
    }
}
