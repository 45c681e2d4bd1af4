/*
 * Butter Knife view binding for NoticeToSellerFragment that fills webTeachering from the
 * web_teachering view, failing fast if it is missing; unbind() nulls that field and drops the
 * fragment reference.
 */
package com.xt3011.gameapp.fragment.transaction.purchaseInstructions;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class NoticeToSellerFragment_ViewBinding implements Unbinder {
  private NoticeToSellerFragment target;

  public NoticeToSellerFragment_ViewBinding(NoticeToSellerFragment target, View source) {
    this.target = target;

    target.webTeachering = Utils.findRequiredViewAsType(source, R.id.web_teachering, "field 'webTeachering'", WebView.class);
  }

  @Override
  public void unbind() {
    NoticeToSellerFragment target = this.target;
    // Guards against unbinding twice: target is null only after an earlier unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webTeachering = null;
  }
}
