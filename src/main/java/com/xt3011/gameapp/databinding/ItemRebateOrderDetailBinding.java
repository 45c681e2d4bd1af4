/*
 * Declares the views of a rebate order detail row, including a copy button, an expandable remarks
 * text and an arrow icon, plus the RebateOrderList it shows. The subclass supplies the inflated
 * views and implements setDetail, which stores the order and schedules a rebind that copies its
 * values into the views.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.android.widget.expandtext.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.RebateOrderList;

public abstract class ItemRebateOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialButton copyButton;

  @NonNull
  public final MaterialTextView completedTimeText;

  @NonNull
  public final LinearLayout remarksLayout;

  @NonNull
  public final ExpandableTextView remarksText;

  @NonNull
  public final ShapeableImageView iconImage;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final AppCompatImageView arrowIcon;

  /**
   * Order shown by this row; set through setDetail and read once per rebind, and null is allowed.
   */
  @Bindable
  public RebateOrderList mDetail;

  public ItemRebateOrderDetailBinding(Object _bindingComponent, View _root,
      MaterialTextView titleText, MaterialButton copyButton, MaterialTextView completedTimeText,
      LinearLayout remarksLayout, ExpandableTextView remarksText, ShapeableImageView iconImage,
      MaterialTextView statusText, AppCompatImageView arrowIcon) {
    // No observable fields are tracked, so only setDetail or invalidateAll cause the views to
    // refresh.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.copyButton = copyButton;
    this.completedTimeText = completedTimeText;
    this.remarksLayout = remarksLayout;
    this.remarksText = remarksText;
    this.iconImage = iconImage;
    this.statusText = statusText;
    this.arrowIcon = arrowIcon;
  }

  public abstract void setDetail(@Nullable RebateOrderList detail);
}
