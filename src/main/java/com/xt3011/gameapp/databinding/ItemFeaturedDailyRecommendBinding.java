/*
 * Declares the view fields and the bindable recommend variable for the daily-recommend item, and
 * leaves it to a concrete subclass to move the variable into the views. A subclass constructor
 * supplies the six views already found in the inflated layout, and setRecommend is where new data
 * comes in.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.FeaturedDailyRecommend;
import com.xt3011.gameapp.game.component.GameAttrsView;
import com.xt3011.gameapp.game.component.GameDownloadButton;

public abstract class ItemFeaturedDailyRecommendBinding extends ViewDataBinding {
  @NonNull
  public final GameDownloadButton downloadButton;

  @NonNull
  public final GameAttrsView attrsView;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final ShapeableImageView iconView;

  @NonNull
  public final MaterialTextView subtitleView;

  @NonNull
  public final MaterialTextView openServiceView;

  /**
   * Holds the last value passed to setRecommend; it may be null, which the subclass binds as no
   * text and no image URL.
   */
  @Bindable
  public FeaturedDailyRecommend mRecommend;

  public ItemFeaturedDailyRecommendBinding(Object _bindingComponent, View _root,
      GameDownloadButton downloadButton, GameAttrsView attrsView,
      MaterialTextView titleView, ShapeableImageView iconView, MaterialTextView subtitleView,
      MaterialTextView openServiceView) {
    // The 0 tells ViewDataBinding that no local observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.downloadButton = downloadButton;
    this.attrsView = attrsView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.openServiceView = openServiceView;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setRecommend(@Nullable FeaturedDailyRecommend recommend);
}
