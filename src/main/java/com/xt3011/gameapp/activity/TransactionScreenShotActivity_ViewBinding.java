/*
 * Binds the gallery activity's single banner view to its field on construction and nulls it on
 * unbind; a second unbind throws because the first drops the target reference.
 */
package com.xt3011.gameapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.xt3011.gameapp.R;

public class TransactionScreenShotActivity_ViewBinding implements Unbinder {
  private TransactionScreenShotActivity target;

  public TransactionScreenShotActivity_ViewBinding(TransactionScreenShotActivity target) {
    // The search root defaults to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TransactionScreenShotActivity_ViewBinding(TransactionScreenShotActivity target,
      View source) {
    this.target = target;

    target.bannerEnlarge = Utils.findRequiredViewAsType(source, R.id.banner_enlarge, "field 'bannerEnlarge'", XBanner.class);
  }

  @Override
  public void unbind() {
    TransactionScreenShotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerEnlarge = null;
  }
}
