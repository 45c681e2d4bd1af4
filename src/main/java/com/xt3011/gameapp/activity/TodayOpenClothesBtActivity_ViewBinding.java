/*
 * Fills the six view fields of TodayOpenClothesBtActivity by id, searching either the window's
 * decor view or a given root view. unbind nulls them all again. findRequiredViewAsType requires
 * each id to exist with the stated class. For example, a layout without rec_today_cloths stops
 * construction instead of leaving recTodayCloths null. target is kept only so that unbind can
 * reach the same activity.
 */
package com.xt3011.gameapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class TodayOpenClothesBtActivity_ViewBinding implements Unbinder {
  private TodayOpenClothesBtActivity target;

  @UiThread
  public TodayOpenClothesBtActivity_ViewBinding(TodayOpenClothesBtActivity target) {
    // The lookups search the whole window, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayOpenClothesBtActivity_ViewBinding(TodayOpenClothesBtActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recTodayCloths = Utils.findRequiredViewAsType(source, R.id.rec_today_cloths, "field 'recTodayCloths'", RecyclerView.class);
    target.smartTodayCloths = Utils.findRequiredViewAsType(source, R.id.smart_today_cloths, "field 'smartTodayCloths'", SmartRefreshLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.llNotfiy = Utils.findRequiredViewAsType(source, R.id.ll_notfiy, "field 'llNotfiy'", LinearLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayOpenClothesBtActivity target = this.target;
    // The first unbind clears target, so a second call throws rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views; they stay null until the
    // activity is bound again.
    target.ivBack = null;
    target.recTodayCloths = null;
    target.smartTodayCloths = null;
    target.tvError = null;
    target.llNotfiy = null;
    target.layoutError = null;
  }
}
