/*
 * Keeps the trade-note alert views in final fields assigned once in the constructor. Dialog code
 * can fill the RecyclerView, set the title text and react to the agree and check buttons without
 * finding views by id.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the trade-note alert: the title, note list, and agree and check buttons, plus the root
 * ConstraintLayout exposed as rootLayout.
 */
public abstract class DialogTradeNoteAlertBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton agreeButton;

  @NonNull
  public final MaterialButton checkButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final MaterialTextView titleView;

  public DialogTradeNoteAlertBinding(Object _bindingComponent, View _root,
      MaterialButton agreeButton, MaterialButton checkButton, ConstraintLayout rootLayout,
      RecyclerView listView, MaterialTextView titleView) {
    // The 0 is the number of observable local fields. This binding watches none, so no listener
    // slots are allocated.
    super(_bindingComponent, _root, 0);
    this.agreeButton = agreeButton;
    this.checkButton = checkButton;
    this.rootLayout = rootLayout;
    this.listView = listView;
    this.titleView = titleView;
  }
}
