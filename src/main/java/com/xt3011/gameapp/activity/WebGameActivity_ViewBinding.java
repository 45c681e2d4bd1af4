/*
 * Fills the WebGameActivity fields that carry view bindings by finding each view by id under a
 * root view, with a type check, and clears them again in unbind. The one-argument constructor uses
 * the window's decor view as that root. Calling unbind a second time throws.
 */
package com.xt3011.gameapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class WebGameActivity_ViewBinding implements Unbinder {
  private WebGameActivity target;

  public WebGameActivity_ViewBinding(WebGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebGameActivity_ViewBinding(WebGameActivity target, View source) {
    this.target = target;

    target.webGame = Utils.findRequiredViewAsType(source, R.id.web_game, "field 'webGame'", WebView.class);
    target.mine = Utils.findRequiredViewAsType(source, R.id.mine, "field 'mine'", RelativeLayout.class);
    target.tvFloating = Utils.findRequiredViewAsType(source, R.id.tv_floating, "field 'tvFloating'", ImageView.class);
    target.iv_floating = Utils.findRequiredViewAsType(source, R.id.iv_floating, "field 'iv_floating'", ImageView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WebGameActivity target = this.target;
    // The target is set to null on the first call, which is what makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webGame = null;
    target.mine = null;
    target.tvFloating = null;
    target.iv_floating = null;
    target.rl_title = null;
  }
}
