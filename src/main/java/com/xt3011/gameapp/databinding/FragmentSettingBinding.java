package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.android.widget.LoadingView;
import com.android.widget.SwitchButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Ten views of the settings layout: five item rows, two loading views, two texts and one switch.
 * The fields are in item order, not alphabetical order.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout firstItemLayout;

  @NonNull
  public final LoadingView firstItemLoading;

  @NonNull
  public final MaterialTextView firstItemText;

  @NonNull
  public final ConstraintLayout secondItemLayout;

  @NonNull
  public final MaterialTextView secondItemText;

  @NonNull
  public final LoadingView secondItemLoading;

  @NonNull
  public final ConstraintLayout thirdItemLayout;

  @NonNull
  public final ConstraintLayout fourthItemLayout;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final ConstraintLayout fifthItemLayout;

  /**
   * The second item takes its text before its loading view, the reverse of the first item. The two
   * types differ, so a mismatched argument fails to compile.
   */
  public FragmentSettingBinding(Object _bindingComponent, View _root,
      ConstraintLayout firstItemLayout, LoadingView firstItemLoading, MaterialTextView firstItemText,
      ConstraintLayout secondItemLayout, MaterialTextView secondItemText, LoadingView secondItemLoading,
      ConstraintLayout thirdItemLayout, ConstraintLayout fourthItemLayout, SwitchButton switchButton,
      ConstraintLayout fifthItemLayout) {
    // Passing 0 means no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.firstItemLayout = firstItemLayout;
    this.firstItemLoading = firstItemLoading;
    this.firstItemText = firstItemText;
    this.secondItemLayout = secondItemLayout;
    this.secondItemText = secondItemText;
    this.secondItemLoading = secondItemLoading;
    this.thirdItemLayout = thirdItemLayout;
    this.fourthItemLayout = fourthItemLayout;
    this.switchButton = switchButton;
    this.fifthItemLayout = fifthItemLayout;
  }
}
