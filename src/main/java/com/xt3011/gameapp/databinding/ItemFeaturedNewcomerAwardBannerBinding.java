/*
 * Holds the newcomer award banner image as a typed field; the class declares no bindable
 * variables, and the 0 given to ViewDataBinding means no observable fields are tracked.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFeaturedNewcomerAwardBannerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bannerImage;

  public ItemFeaturedNewcomerAwardBannerBinding(Object _bindingComponent, View _root,
      AppCompatImageView bannerImage) {
    super(_bindingComponent, _root, 0);
    this.bannerImage = bannerImage;
  }
}
