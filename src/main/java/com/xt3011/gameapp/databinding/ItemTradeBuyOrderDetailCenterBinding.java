/*
 * Declares the view references of the buy-order detail center item as seventeen final fields. They
 * include a download button, account and password text views, three AppCompatImageView icons,
 * several containers, two foreground views, a line view and the amount, sold-amount and pay-status
 * texts. There is no bindable variable and no setter, so other code fills every view through these
 * fields. ItemTradeBuyOrderDetailCenterBindingImpl supplies the inflated views through the
 * constructor.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ItemTradeBuyOrderDetailCenterBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton gameDownloadAction;

  @NonNull
  public final MaterialTextView tradeDetailAccount;

  @NonNull
  public final ConstraintLayout tradeDetailAccountCardContainer;

  @NonNull
  public final LinearLayout tradeDetailAccountContainer;

  @NonNull
  public final AppCompatImageView tradeDetailAccountCopy;

  /**
   * These fields are typed as plain View, so only generic View operations such as visibility or
   * background are available without a cast.
   */
  @NonNull
  public final View tradeDetailAccountForeground;

  @NonNull
  public final LinearLayout tradeDetailAccountInfo;

  @NonNull
  public final FrameLayout tradeDetailAccountInfoContainer;

  @NonNull
  public final View tradeDetailAccountLine;

  @NonNull
  public final MaterialTextView tradeDetailAccountPassword;

  @NonNull
  public final AppCompatImageView tradeDetailAccountPasswordCopy;

  @NonNull
  public final AppCompatImageView tradeDetailAccountSee;

  @NonNull
  public final LinearLayout tradeDetailPasswordContainer;

  @NonNull
  public final View tradeDetailPasswordForeground;

  @NonNull
  public final MaterialTextView tradeOrderDetailAmount;

  @NonNull
  public final MaterialTextView tradeOrderDetailPayStatus;

  @NonNull
  public final MaterialTextView tradeOrderDetailSoldAmount;

  /**
   * Arguments arrive in the order the fields are declared. Each one is assigned exactly once,
   * because every field is final.
   */
  public ItemTradeBuyOrderDetailCenterBinding(Object _bindingComponent, View _root,
      MaterialButton gameDownloadAction, MaterialTextView tradeDetailAccount,
      ConstraintLayout tradeDetailAccountCardContainer, LinearLayout tradeDetailAccountContainer,
      AppCompatImageView tradeDetailAccountCopy, View tradeDetailAccountForeground,
      LinearLayout tradeDetailAccountInfo, FrameLayout tradeDetailAccountInfoContainer,
      View tradeDetailAccountLine, MaterialTextView tradeDetailAccountPassword,
      AppCompatImageView tradeDetailAccountPasswordCopy, AppCompatImageView tradeDetailAccountSee,
      LinearLayout tradeDetailPasswordContainer, View tradeDetailPasswordForeground,
      MaterialTextView tradeOrderDetailAmount, MaterialTextView tradeOrderDetailPayStatus,
      MaterialTextView tradeOrderDetailSoldAmount) {
    // The trailing 0 tells ViewDataBinding that no observable fields are tracked. For that reason
    // the implementation's onFieldChange can simply return false.
    super(_bindingComponent, _root, 0);
    this.gameDownloadAction = gameDownloadAction;
    this.tradeDetailAccount = tradeDetailAccount;
    this.tradeDetailAccountCardContainer = tradeDetailAccountCardContainer;
    this.tradeDetailAccountContainer = tradeDetailAccountContainer;
    this.tradeDetailAccountCopy = tradeDetailAccountCopy;
    this.tradeDetailAccountForeground = tradeDetailAccountForeground;
    this.tradeDetailAccountInfo = tradeDetailAccountInfo;
    this.tradeDetailAccountInfoContainer = tradeDetailAccountInfoContainer;
    this.tradeDetailAccountLine = tradeDetailAccountLine;
    this.tradeDetailAccountPassword = tradeDetailAccountPassword;
    this.tradeDetailAccountPasswordCopy = tradeDetailAccountPasswordCopy;
    this.tradeDetailAccountSee = tradeDetailAccountSee;
    this.tradeDetailPasswordContainer = tradeDetailPasswordContainer;
    this.tradeDetailPasswordForeground = tradeDetailPasswordForeground;
    this.tradeOrderDetailAmount = tradeOrderDetailAmount;
    this.tradeOrderDetailPayStatus = tradeOrderDetailPayStatus;
    this.tradeOrderDetailSoldAmount = tradeOrderDetailSoldAmount;
  }
}
