/*
 * Holds the two text views for the name and ID card number on the real-name result screen, stored
 * once in final fields by the constructor from views a subclass supplies.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentRealNameAuthResultBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView idCardText;

    @NonNull
    public final MaterialTextView nameText;

    public FragmentRealNameAuthResultBinding(Object _bindingComponent, View _root,
        MaterialTextView idCardText, MaterialTextView nameText) {
      super(_bindingComponent, _root, 0);
      this.idCardText = idCardText;
      this.nameText = nameText;
    }
  }
