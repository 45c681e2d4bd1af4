/*
 * Holds the rebate description screen's views: a LinearLayout container, a title text view and a
 * web view. A subclass passes them in from the inflated layout, and they are stored once in final
 * fields. Zero observed fields are declared to the parent.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.widget.web.AppCompatWebView;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentRebateApplyDescriptionBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout descriptionContainer;

    @NonNull
    public final MaterialTextView descriptionTitle;

    @NonNull
    public final AppCompatWebView descriptionWebView;

    public FragmentRebateApplyDescriptionBinding(Object _bindingComponent, View _root,
        LinearLayout descriptionContainer, MaterialTextView descriptionTitle,
        AppCompatWebView descriptionWebView) {
      super(_bindingComponent, _root, 0);
      this.descriptionContainer = descriptionContainer;
      this.descriptionTitle = descriptionTitle;
      this.descriptionWebView = descriptionWebView;
    }
  }
