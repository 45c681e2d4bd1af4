/*
 * Exposes the one MaterialTextView of a trade note item as the text field. There is no bindable
 * variable, so callers set its content directly.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemTradeNoteTextBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView text;

  public ItemTradeNoteTextBinding(Object _bindingComponent, View _root,
      MaterialTextView text) {
    super(_bindingComponent, _root, 0);
    this.text = text;
  }
}
