/*
 * Abstract data-binding holder for a message alert dialog layout: a subclass constructor locates
 * the title and content text views, the content container and the cancel, confirm and neutral
 * buttons, and this class keeps them in public final fields for callers to read.
 */
package com.android.basis.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogMsgAlertBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialTextView contentText;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final MaterialButton neutralButton;

  @NonNull
  public final MaterialTextView titleText;

  public DialogMsgAlertBinding(Object _bindingComponent, View _root, MaterialButton cancelButton,
      MaterialButton confirmButton, MaterialTextView contentText, LinearLayout contentContainer,
      MaterialButton neutralButton, MaterialTextView titleText) {
    // The 0 tells ViewDataBinding that the layout observes no local fields.
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentText = contentText;
    this.contentContainer = contentContainer;
    this.neutralButton = neutralButton;
    this.titleText = titleText;
  }
}
