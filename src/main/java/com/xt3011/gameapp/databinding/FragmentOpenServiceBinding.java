/*
 * Keeps typed references to the open service screen's views, a view pager and two image views for
 * the today and soon icons, and the constructor sets each one once into a final field.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class FragmentOpenServiceBinding extends ViewDataBinding {

  public FragmentOpenServiceBinding(Object bindingComponent, View root,
      ViewPager servicePager, AppCompatImageView soonOpenServiceIcon,
      AppCompatImageView todayOpenServiceIcon) {
    // The 0 means no observable fields are tracked.
    super(bindingComponent, root, 0);
    this.servicePager = servicePager;
    this.soonOpenServiceIcon = soonOpenServiceIcon;
    this.todayOpenServiceIcon = todayOpenServiceIcon;
  }

  @NonNull
  public final ViewPager servicePager;

  @NonNull
  public final AppCompatImageView soonOpenServiceIcon;

  @NonNull
  public final AppCompatImageView todayOpenServiceIcon;
}
