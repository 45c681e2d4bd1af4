/*
 * Binds six views of the activity's layout to its fields, then clears them again. Construction
 * looks up each view by id under a root view, by default the activity's decor view, and stores it
 * into the activity. unbind nulls the same six fields and drops the activity reference, so each
 * binding can be unbound just once.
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

public class TodayOpenClothesRoutineActivity_ViewBinding implements Unbinder {
  private TodayOpenClothesRoutineActivity target;

  public TodayOpenClothesRoutineActivity_ViewBinding(TodayOpenClothesRoutineActivity target) {
    // Searching from the window's decor view reaches every id in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public TodayOpenClothesRoutineActivity_ViewBinding(TodayOpenClothesRoutineActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is of another type; the
    // quoted field name is used in its error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recTodayCloths = Utils.findRequiredViewAsType(source, R.id.rec_today_cloths, "field 'recTodayCloths'", RecyclerView.class);
    target.smartTodayCloths = Utils.findRequiredViewAsType(source, R.id.smart_today_cloths, "field 'smartTodayCloths'", SmartRefreshLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.llNotfiy = Utils.findRequiredViewAsType(source, R.id.ll_notfiy, "field 'llNotfiy'", LinearLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TodayOpenClothesRoutineActivity target = this.target;
    // A second call fails here because the first call already nulled target.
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
