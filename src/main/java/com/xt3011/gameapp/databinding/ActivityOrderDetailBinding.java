/*
 * Abstract binding that holds a FrameLayout app bar, an AppCompatImageView background and a
 * MaterialToolbar as non-null final fields. The constructor assigns them once from views found by
 * the subclass. The count of 0 passed to ViewDataBinding means no observable fields are tracked.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityOrderDetailBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout appBar;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityOrderDetailBinding(Object _bindingComponent, View _root, FrameLayout appBar,
      AppCompatImageView background, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.appBar = appBar;
    this.background = background;
    this.toolbar = toolbar;
  }
}
