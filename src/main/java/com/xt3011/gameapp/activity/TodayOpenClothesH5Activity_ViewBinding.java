/*
 * Fills the six view fields of TodayOpenClothesH5Activity from a view hierarchy and clears them
 * again. The one-argument constructor uses the activity window's decor view as the source. The
 * two-argument constructor looks up each id and casts it to the field's type, failing if a view is
 * absent or of another type. unbind nulls the fields and the stored target, so a second call
 * throws.
 */
package com.xt3011.gameapp.activity;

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

public class TodayOpenClothesH5Activity_ViewBinding implements Unbinder {
  private TodayOpenClothesH5Activity target;

  public TodayOpenClothesH5Activity_ViewBinding(TodayOpenClothesH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TodayOpenClothesH5Activity_ViewBinding(TodayOpenClothesH5Activity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recTodayCloths = Utils.findRequiredViewAsType(source, R.id.rec_today_cloths, "field 'recTodayCloths'", RecyclerView.class);
    target.smartTodayCloths = Utils.findRequiredViewAsType(source, R.id.smart_today_cloths, "field 'smartTodayCloths'", SmartRefreshLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.llNotfiy = Utils.findRequiredViewAsType(source, R.id.ll_notfiy, "field 'llNotfiy'", LinearLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TodayOpenClothesH5Activity target = this.target;
    // target becomes null after the first unbind, so this check makes a repeated call fail instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recTodayCloths = null;
    target.smartTodayCloths = null;
    target.tvError = null;
    target.llNotfiy = null;
    target.layoutError = null;
  }
}
