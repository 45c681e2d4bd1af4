/*
 * Abstract binding that holds an AppBarLayout and a MaterialToolbar as final public fields, both
 * assigned in the constructor. The count of 0 sent to ViewDataBinding means the binding watches no
 * observable fields.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityMsgCenterBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityMsgCenterBinding(Object _bindingComponent, View _root, AppBarLayout appBar,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.appBar = appBar;
    this.toolbar = toolbar;
  }
}
