/*
 * Holds non-null references to the strategy detail screen's toolbar, progress indicator, refresh
 * layout, title and date text, and the web view named detail. The constructor stores each argument
 * in the same-named field and gives ViewDataBinding zero observable-field slots, so no data
 * changes are watched.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.widget.refresh.RefreshViewLayout;
import com.android.widget.web.AppCompatWebView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public abstract class ActivityGameStrategyDetailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView date;

  @NonNull
  public final AppCompatWebView detail;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final RefreshViewLayout refresh;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameters are ordered alphabetically by field name, which differs from the slot numbers the
   * subclass reads them from.
   */
  public ActivityGameStrategyDetailBinding(Object _bindingComponent, View _root,
      MaterialTextView date, AppCompatWebView detail, LinearProgressIndicator progress,
      RefreshViewLayout refresh, MaterialTextView title, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.date = date;
    this.detail = detail;
    this.progress = progress;
    this.refresh = refresh;
    this.title = title;
    this.toolbar = toolbar;
  }

  
}
