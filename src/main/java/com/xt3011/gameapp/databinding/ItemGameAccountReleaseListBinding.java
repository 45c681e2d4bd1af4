/*
 * Declares the check box and icon views of the account-release game list row, plus the bindable
 * CurrentAccountGameList that feeds them. A subclass gets both views through its constructor and
 * implements setAccount to store the account and schedule a rebind.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.module.platform.data.model.CurrentAccountGameList;

public abstract class ItemGameAccountReleaseListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView checkBox;

  @NonNull
  public final ShapeableImageView icon;

  @Bindable
  public CurrentAccountGameList mAccount;

  public ItemGameAccountReleaseListBinding(Object _bindingComponent, View _root,
      AppCompatImageView checkBox, ShapeableImageView icon) {
    super(_bindingComponent, _root, 0);
    this.checkBox = checkBox;
    this.icon = icon;
  }

  public abstract void setAccount(@Nullable CurrentAccountGameList account);
}
