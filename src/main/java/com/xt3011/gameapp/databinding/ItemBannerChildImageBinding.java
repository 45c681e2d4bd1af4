/*
 * Base binding for a banner child item. It holds the banner image, attribute tag, detail and
 * discount containers, discount text, game icon and title as public final views. It also holds one
 * bindable data source, which a subclass must accept through setDataSource. The implementing
 * binding reads that source when it runs its bindings and shows its icon and app name.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBannerChildImageBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView bannerImage;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView attributeTag;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout detailContainer;
    @NonNull
    public final android.widget.FrameLayout discountContainer;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView discountText;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView gameIcon;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;
    /**
     * The current banner data source. It may be null and is read once per binding pass.
     */
    @Bindable
    public com.module.platform.data.model.BannerDataSource mDataSource;

    public ItemBannerChildImageBinding(Object _bindingComponent, View _root, com.google.android.material.imageview.ShapeableImageView bannerImage, com.google.android.material.textview.MaterialTextView attributeTag, androidx.constraintlayout.widget.ConstraintLayout detailContainer, android.widget.FrameLayout discountContainer, com.google.android.material.textview.MaterialTextView discountText, com.google.android.material.imageview.ShapeableImageView gameIcon, com.google.android.material.textview.MaterialTextView titleText) {
        // 0 observable local fields: the data source is set through its setter, and none of its
        // own fields are tracked.
        super(_bindingComponent, _root, 0);
        this.bannerImage = bannerImage;
        this.attributeTag = attributeTag;
        this.detailContainer = detailContainer;
        this.discountContainer = discountContainer;
        this.discountText = discountText;
        this.gameIcon = gameIcon;
        this.titleText = titleText;
    }

    /**
     * Implementations store the source, mark it dirty and schedule a rebind. Null is allowed and
     * empties the bound views.
     */
    public abstract void setDataSource(@Nullable com.module.platform.data.model.BannerDataSource dataSource);

}
