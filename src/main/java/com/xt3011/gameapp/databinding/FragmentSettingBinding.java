/*
 * Abstract binding for a settings screen that holds ten final views: five ConstraintLayout views,
 * two LoadingView and two MaterialTextView items, and a SwitchButton. The constructor copies each
 * argument into the field of the same name and passes zero observable fields to the base class. A
 * subclass must therefore supply the views in parameter order.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.android.widget.LoadingView;
import com.android.widget.SwitchButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentSettingBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout accountLayout;

  @NonNull
  public final LoadingView accountLoading;

  @NonNull
  public final MaterialTextView accountText;

  @NonNull
  public final ConstraintLayout cacheLayout;

  @NonNull
  public final MaterialTextView cacheText;

  @NonNull
  public final LoadingView cacheLoading;

  @NonNull
  public final ConstraintLayout updateLayout;

  @NonNull
  public final ConstraintLayout aboutLayout;

  @NonNull
  public final SwitchButton notificationSwitch;

  @NonNull
  public final ConstraintLayout logoutLayout;

  /**
   * Order matters between same-typed arguments: accountLoading comes before accountText, but
   * cacheText comes before cacheLoading, so the two pairs are not in matching order.
   */
  public FragmentSettingBinding(Object _bindingComponent, View _root,
      ConstraintLayout accountLayout, LoadingView accountLoading, MaterialTextView accountText,
      ConstraintLayout cacheLayout, MaterialTextView cacheText, LoadingView cacheLoading,
      ConstraintLayout updateLayout, ConstraintLayout aboutLayout, SwitchButton notificationSwitch,
      ConstraintLayout logoutLayout) {
    super(_bindingComponent, _root, 0);
    this.accountLayout = accountLayout;
    this.accountLoading = accountLoading;
    this.accountText = accountText;
    this.cacheLayout = cacheLayout;
    this.cacheText = cacheText;
    this.cacheLoading = cacheLoading;
    this.updateLayout = updateLayout;
    this.aboutLayout = aboutLayout;
    this.notificationSwitch = notificationSwitch;
    this.logoutLayout = logoutLayout;
  }
}
