/*
 * Holds typed references to the real-name form: a refresh layout, edit fields for the name and ID
 * card number, and a submit button. A subclass passes in the views found in the layout. The
 * constructor stores each one in a final field, and the zero sent to the parent declares no
 * observed fields.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.android.widget.refresh.RefreshViewLayout;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentRealNameAuthBinding extends ViewDataBinding {

    @NonNull
    public final RefreshViewLayout refreshView;

    @NonNull
    public final AppCompatEditText idCardEdit;

    @NonNull
    public final AppCompatEditText nameEdit;

    @NonNull
    public final MaterialButton submitButton;

    public FragmentRealNameAuthBinding(Object _bindingComponent, View _root,
        RefreshViewLayout refreshView, AppCompatEditText idCardEdit, AppCompatEditText nameEdit,
        MaterialButton submitButton) {
      super(_bindingComponent, _root, 0);
      this.refreshView = refreshView;
      this.idCardEdit = idCardEdit;
      this.nameEdit = nameEdit;
      this.submitButton = submitButton;
    }
  }
