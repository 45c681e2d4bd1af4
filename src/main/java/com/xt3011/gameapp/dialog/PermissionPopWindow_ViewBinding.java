/*
 * Fills and clears PermissionPopWindow's tv_obtain field for ButterKnife. The constructor looks
 * the view up inside the given source view, and unbind() nulls the field again.
 */
package com.xt3011.gameapp.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class PermissionPopWindow_ViewBinding implements Unbinder {

  private PermissionPopWindow target;

  @UiThread
  public PermissionPopWindow_ViewBinding(PermissionPopWindow target, View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing from the source or the view found is not a
    // TextView.
    target.tv_obtain = Utils.findRequiredViewAsType(source, R.id.tv_obtain, "field 'tv_obtain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionPopWindow target = this.target;
    // target is cleared on the first unbind(), so any later call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_obtain = null;
  }
}
