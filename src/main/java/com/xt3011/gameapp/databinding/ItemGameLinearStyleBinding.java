package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.game.item.GameLinearItem;
import binding.BindingUtils;
import util.DimensionUtils;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.game.component.GameAttrsView;
import com.xt3011.gameapp.game.component.GameDownloadButton;
import com.xt3011.gameapp.game.component.ItemGameLinearStyle;

/**
 * Holds the linear row views. The Impl fills every field by position, so the constructor argument
 * order must match its slot mapping.
 */
public abstract class ItemGameLinearStyleBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialTextView title;
    @NonNull
    public final GameDownloadButton downloadButton;
    @NonNull
    public final GameAttrsView attrsView;
    @NonNull
    public final ShapeableImageView icon;
    @NonNull
    public final MaterialTextView subtitle;
    @NonNull
    public final MaterialTextView label;

    @Bindable
    public GameLinearItem item;

    public ItemGameLinearStyleBinding(Object _bindingComponent, View _root, ConstraintLayout container,
                              MaterialTextView title, GameDownloadButton button, GameAttrsView infoGroup,
                              ShapeableImageView icon, MaterialTextView price, MaterialTextView category) {
        // 0 observable local fields. The item reaches the views only through setItem.
        super(_bindingComponent, _root, 0);
        this.root = container;
        this.title = title;
        this.downloadButton = button;
        this.attrsView = infoGroup;
        this.icon = icon;
        // The price argument is stored as subtitle, and category is stored as label. The Impl
        // relies on this pairing.
        this.subtitle = price;
        this.label = category;
    }

    public abstract void setItem(@Nullable GameLinearItem item);

    /**
     * Shows a row of the list-item kind ItemGameLinearStyle (and its subclasses), as setItem does
     * for a GameLinearItem: logo, name, open-service time, the discount view only when there is a
     * discount, and the download button when the item asks for it. The item sets the discount
     * text, the labels and the download state itself.
     */
    public void setData(@NonNull ItemGameLinearStyle data) {
        BindingUtils.loadImage(icon, data.logo, AppCompatResources.getDrawable(icon.getContext(), R.drawable.svg_image_placeholder), DimensionUtils.getDimension(icon, R.dimen.x124), DimensionUtils.getDimension(icon, R.dimen.x124));
        BindingUtils.setText(label, data.title);
        BindingUtils.setText(subtitle, data.openServiceTime);
        BindingUtils.setVisible(title, data.discount != null && data.discount.length() > 0);
        BindingUtils.setVisible(downloadButton, data.isShowDownloadButton);
    }
}
