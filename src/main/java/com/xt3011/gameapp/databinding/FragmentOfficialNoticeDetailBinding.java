/*
 * Holds direct references to the views of an official notice detail screen: a linear progress
 * indicator, a refresh layout, title and time text views, and a web view. The subclass finds these
 * views in the inflated layout and passes them to the constructor, which stores each one in a
 * final field so callers reach the views without searching by id.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.widget.refresh.RefreshViewLayout;
import com.android.widget.web.AppCompatWebView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentOfficialNoticeDetailBinding extends ViewDataBinding {

  public FragmentOfficialNoticeDetailBinding(Object bindingComponent,
      View root, LinearProgressIndicator progressBar,
      RefreshViewLayout refreshLayout, MaterialTextView timeText, MaterialTextView titleText,
      AppCompatWebView webView) {
    // The 0 tells the base class that this binding watches no observable fields, so no field
    // change listeners are set up.
    super(bindingComponent, root, 0);
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.timeText = timeText;
    this.titleText = titleText;
    this.webView = webView;
  }

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final RefreshViewLayout refreshLayout;

  @NonNull
  public final MaterialTextView timeText;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final AppCompatWebView webView;
}
