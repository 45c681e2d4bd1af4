/*
 * Holds the single ShapeableImageView of a trade-detail screenshot item and has no bindable
 * variable, so other code sets the image's content through the screenshots field.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemTradeDetailScreenshotsBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView screenshots;

  public ItemTradeDetailScreenshotsBinding(Object _bindingComponent, View _root,
      ShapeableImageView screenshots) {
    super(_bindingComponent, _root, 0);
    this.screenshots = screenshots;
  }
}
