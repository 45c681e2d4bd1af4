/*
 * Holds the title text view and web view of a rebate question detail screen. The constructor
 * stores them once in final fields from views a subclass finds, and declares zero observed fields
 * to the parent.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.widget.web.AppCompatWebView;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentRebateApplyQuestionDetailBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView questionTitle;

    @NonNull
    public final AppCompatWebView questionWebView;

    public FragmentRebateApplyQuestionDetailBinding(Object _bindingComponent, View _root,
        MaterialTextView questionTitle, AppCompatWebView questionWebView) {
      super(_bindingComponent, _root, 0);
      this.questionTitle = questionTitle;
      this.questionWebView = questionWebView;
    }
  }
