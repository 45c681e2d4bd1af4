/*
 * Holds typed references to a grid game item's views (container, cover, title, price) and a
 * bindable GameGridItem. Besides the abstract setGridItem, setData writes the cover and texts
 * straight from an ItemGameGridStyle at the moment it is called, outside the dirty-flag rebind
 * cycle.
 */
package com.xt3011.gameapp.databinding;

import app.game.item.GameGridItem;
import binding.BindingUtils;
import util.DimensionUtils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.game.component.ItemGameGridStyle;

public abstract class ItemGameGridStyleBinding extends ViewDataBinding {
  @Bindable
  public GameGridItem gridItem;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final MaterialTextView price;

  public ItemGameGridStyleBinding(Object _bindingComponent, View _root,
      ConstraintLayout container, MaterialTextView title, ShapeableImageView cover,
      MaterialTextView price) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.title = title;
    this.cover = cover;
    this.price = price;
  }

  public abstract void setGridItem(@Nullable GameGridItem gridItem);

  /**
   * Shows a cell of the list-item kind ItemGameGridStyle, as setGridItem does for a GameGridItem:
   * logo, name, and the discount ("9.5折") only when there is one. The item styles the discount
   * view itself.
   */
  public void setData(@NonNull ItemGameGridStyle data) {
    // Loads the logo into the cover with the placeholder drawable and the x124 dimension as both
    // width and height. This BindingUtils comes from the binding package, not the image package
    // used by the other bindings.
    BindingUtils.loadImage(cover, data.logo, AppCompatResources.getDrawable(cover.getContext(), R.drawable.svg_image_placeholder), DimensionUtils.getDimension(cover, R.dimen.x124), DimensionUtils.getDimension(cover, R.dimen.x124));
    BindingUtils.setText(price, data.title);
    BindingUtils.setText(title, data.discount + "折");
    // Visible only when discount is non-null and non-empty; the text is set first either way.
    BindingUtils.setVisible(title, data.discount != null && data.discount.length() > 0);
  }
}
