/*
 * Holds a linear progress indicator and a web view for the privacy policy screen, each stored once
 * as a final field.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.widget.web.AppCompatWebView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class FragmentPrivacyPolicyBinding extends ViewDataBinding {

  public FragmentPrivacyPolicyBinding(Object bindingComponent, View root,
      LinearProgressIndicator progressBar, AppCompatWebView webView) {
    // The 0 means no observable fields are tracked.
    super(bindingComponent, root, 0);
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final AppCompatWebView webView;
}
