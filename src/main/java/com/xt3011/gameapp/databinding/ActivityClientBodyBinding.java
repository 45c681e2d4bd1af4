/*
 * Base binding for a client body screen with action buttons, a gradient progress bar, a seek bar
 * and a text field for progress. Each view is a final field set once by the constructor, and
 * ActivityClientBodyBindingImpl supplies the views already cast, in this parameter order.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.widget.progress.GradientProgressBar;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityClientBodyBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final MaterialButton addChannelButton;

  @NonNull
  public final MaterialButton getChannelButton1;

  @NonNull
  public final MaterialButton getChannelButton2;

  @NonNull
  public final MaterialButton getSdkMarkButton;

  @NonNull
  public final GradientProgressBar progressBar;

  @NonNull
  public final EditText progressEdit;

  @NonNull
  public final SeekBar seekBar;

  /**
   * The parameter order is fixed: ActivityClientBodyBindingImpl passes the array slots in exactly
   * this sequence, so reordering parameters means updating its casts too.
   */
  public ActivityClientBodyBinding(Object _bindingComponent, View _root,
      MaterialButton applyButton, MaterialButton addChannelButton, MaterialButton getChannelButton1,
      MaterialButton getChannelButton2, MaterialButton getSdkMarkButton,
      GradientProgressBar progressBar, EditText progressEdit, SeekBar seekBar) {
    super(_bindingComponent, _root, 0);
    this.applyButton = applyButton;
    this.addChannelButton = addChannelButton;
    this.getChannelButton1 = getChannelButton1;
    this.getChannelButton2 = getChannelButton2;
    this.getSdkMarkButton = getSdkMarkButton;
    this.progressBar = progressBar;
    this.progressEdit = progressEdit;
    this.seekBar = seekBar;
  }
}
