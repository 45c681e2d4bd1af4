/*
 * Declares the gift-box list row binding. It holds one bindable GiftBoxList and seven final view
 * references stored by the constructor. The subclass's setGiftBox writes mGiftBox, raises its
 * dirty flag and schedules a rebind. getGiftBox returns the field as last written.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGiftBoxListBinding extends ViewDataBinding {

    /**
     * The field is public and non-final. Assigning it directly skips the subclass's dirty flag, so
     * the views are not refreshed.
     */
    @Bindable
    public com.module.platform.data.model.GiftBoxList mGiftBox;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView activationCode;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView gameName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView expireLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView expireMask;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView icon;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView giftTitle;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView expireDate;

    /**
     * The argument order decides which cast slot of the subclass's binding array becomes which
     * field.
     */
    public ItemGiftBoxListBinding(Object _bindingComponent, View _root,
            com.google.android.material.textview.MaterialTextView activationCode, com.google.android.material.textview.MaterialTextView gameName, androidx.appcompat.widget.AppCompatImageView expireLabel, androidx.appcompat.widget.AppCompatImageView expireMask, com.google.android.material.imageview.ShapeableImageView icon, com.google.android.material.textview.MaterialTextView giftTitle, com.google.android.material.textview.MaterialTextView expireDate) {
        // The 0 is the observed local field count, so no observable object is watched.
        super(_bindingComponent, _root, 0);
        this.activationCode = activationCode;
        this.gameName = gameName;
        this.expireLabel = expireLabel;
        this.expireMask = expireMask;
        this.icon = icon;
        this.giftTitle = giftTitle;
        this.expireDate = expireDate;
    }

    /**
     * Implemented by the subclass, which keeps the dirty flags this call must raise.
     */
    public abstract void setGiftBox(@Nullable com.module.platform.data.model.GiftBoxList giftBox);

    /**
     * Null until a box is set.
     */
    @Nullable
    public com.module.platform.data.model.GiftBoxList getGiftBox() {
        return mGiftBox;
    }
}
