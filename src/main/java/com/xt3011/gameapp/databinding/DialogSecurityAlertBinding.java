/*
 * Exposes the title, subtitle, cancel and OK text views of the security alert dialog as final
 * fields set once in the constructor, so callers can set text and click listeners directly.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class DialogSecurityAlertBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView cancelButton;

  @NonNull
  public final MaterialTextView okButton;

  @NonNull
  public final MaterialTextView subtitleView;

  @NonNull
  public final MaterialTextView titleView;

  public DialogSecurityAlertBinding(Object _bindingComponent, View _root,
      MaterialTextView cancelButton, MaterialTextView okButton, MaterialTextView subtitleView,
      MaterialTextView titleView) {
    // Zero observable local fields are passed, which leaves nothing to watch for changes.
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }
}
