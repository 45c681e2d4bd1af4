/*
 * Holds the question survey screen's progress bar, refresh layout, toolbar and web view as final
 * fields, for a subclass that fills them from the inflated layout.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.widget.refresh.RefreshViewLayout;
import com.android.widget.web.AppCompatWebView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class ActivityQuestionSurveyBinding extends ViewDataBinding {
  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final RefreshViewLayout refresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatWebView web;

  /**
   * The parameter order differs from the sibling bindings: root comes first and the binding
   * component last. The subclass must pass its casts in this order.
   */
  public ActivityQuestionSurveyBinding(View _root, RefreshViewLayout refresh, AppCompatWebView web,
      MaterialToolbar toolbar, LinearProgressIndicator progress, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.progress = progress;
    this.refresh = refresh;
    this.toolbar = toolbar;
    this.web = web;
  }
}
