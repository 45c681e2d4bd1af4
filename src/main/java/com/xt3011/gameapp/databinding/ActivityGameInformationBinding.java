/*
 * Holds non-null handles to eleven views of the game information screen, among them a toolbar, a
 * progress indicator, a web view, a refresh layout, text views, a logo image, a button and a
 * GameAttrsView. The constructor assigns each argument to its same-named field.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.widget.refresh.RefreshViewLayout;
import com.android.widget.web.AppCompatWebView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.game.component.GameAttrsView;

public abstract class ActivityGameInformationBinding extends ViewDataBinding {
  @NonNull
  public final GameAttrsView attr;

  @NonNull
  public final MaterialTextView date;

  @NonNull
  public final ShapeableImageView logo;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final RefreshViewLayout refresh;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatWebView web;

  /**
   * Parameters are ordered alphabetically by field name, not by layout slot, so callers must
   * follow this order rather than the id table.
   */
  public ActivityGameInformationBinding(Object _bindingComponent, View _root, GameAttrsView attr,
      MaterialTextView date, ShapeableImageView logo, MaterialTextView name, MaterialButton next,
      LinearProgressIndicator progress, RefreshViewLayout refresh, MaterialTextView subtitle,
      MaterialTextView title, MaterialToolbar toolbar, AppCompatWebView web) {
    // Zero observable-field slots, so nothing in this binding is watched for data changes.
    super(_bindingComponent, _root, 0);
    this.attr = attr;
    this.date = date;
    this.logo = logo;
    this.name = name;
    this.next = next;
    this.progress = progress;
    this.refresh = refresh;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbar = toolbar;
    this.web = web;
  }

  
}
