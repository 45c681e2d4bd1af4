/*
 * Exposes two views of the account-release screenshot item as typed fields and declares no
 * bindable variables.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemGameAccountReleaseScreenshotsBinding extends ViewDataBinding {
  /**
   * Despite its name, the subclass fills this field with the view whose id is
   * game_account_release_clear_screenshots, not with the layout root.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ShapeableImageView screenshotView;

  public ItemGameAccountReleaseScreenshotsBinding(Object _bindingComponent, View _root,
      FrameLayout root, ShapeableImageView screenshotView) {
    super(_bindingComponent, _root, 0);
    this.root = root;
    this.screenshotView = screenshotView;
  }
}
