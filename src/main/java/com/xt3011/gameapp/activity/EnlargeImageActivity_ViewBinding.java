/*
 * Finds the banner view of EnlargeImageActivity in a root view and stores it in the activity's
 * field, failing if it is missing; unbind clears that field. Without an explicit root, the
 * window's decor view is searched.
 */
package com.xt3011.gameapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.xt3011.gameapp.R;

public class EnlargeImageActivity_ViewBinding implements Unbinder {
  private EnlargeImageActivity target;

  public EnlargeImageActivity_ViewBinding(EnlargeImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnlargeImageActivity_ViewBinding(EnlargeImageActivity target, View source) {
    this.target = target;

    target.bannerEnlarge = Utils.findRequiredViewAsType(source, R.id.banner_enlarge, "field 'bannerEnlarge'", XBanner.class);
  }

  @Override
  public void unbind() {
    EnlargeImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a second unbind call hits the check above and throws.
    this.target = null;

    target.bannerEnlarge = null;
  }
}
