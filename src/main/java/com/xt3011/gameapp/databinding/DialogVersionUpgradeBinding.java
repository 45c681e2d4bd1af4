/*
 * Holds the views of the version upgrade dialog as final fields: the root layout, the title,
 * message, version, size and note texts, the confirm button and a LinearProgressIndicator. Update
 * code can fill in the texts and set the progress bar without view lookups. The constructor
 * assigns each field once from its matching parameter.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogVersionUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final MaterialTextView messageView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final MaterialTextView versionView;

  @NonNull
  public final MaterialTextView sizeView;

  @NonNull
  public final MaterialTextView noteView;

  public DialogVersionUpgradeBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, MaterialTextView titleView, MaterialTextView messageView,
      MaterialButton confirmButton, LinearProgressIndicator progressBar,
      MaterialTextView versionView, MaterialTextView sizeView, MaterialTextView noteView) {
    // A count of 0 observable local fields is passed, so the base class tracks no observables for
    // this layout.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.messageView = messageView;
    this.confirmButton = confirmButton;
    this.progressBar = progressBar;
    this.versionView = versionView;
    this.sizeView = sizeView;
    this.noteView = noteView;
  }
}
