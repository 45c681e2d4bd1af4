/*
 * Copies six views from the fragment's inflated layout into RoutineFragment's fields by resource
 * id, and unbind() sets them all back to null. The fragment gets an instance from ButterKnife.bind
 * in onCreateView and calls unbind in onDestroyView.
 */
package com.xt3011.gameapp.fragment.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class RoutineFragment_ViewBinding implements Unbinder {
  private RoutineFragment target;

  public RoutineFragment_ViewBinding(RoutineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.smartRoutine = Utils.findRequiredViewAsType(source, R.id.smart_routine, "field 'smartRoutine'", SmartRefreshLayout.class);
    target.tv_open_table_more = Utils.findRequiredViewAsType(source, R.id.tv_open_table_more, "field 'tv_open_table_more'", TextView.class);
    target.rec_open_table = Utils.findRequiredViewAsType(source, R.id.rec_open_table, "field 'rec_open_table'", RecyclerView.class);
    target.recRoutine = Utils.findRequiredViewAsType(source, R.id.rec_routine, "field 'recRoutine'", RecyclerView.class);
    target.ll_today_open = Utils.findRequiredViewAsType(source, R.id.ll_today_open, "field 'll_today_open'", LinearLayout.class);
    target.root_changgui = Utils.findRequiredViewAsType(source, R.id.root_changgui, "field 'root_changgui'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RoutineFragment target = this.target;
    // A second unbind() call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRoutine = null;
    target.tv_open_table_more = null;
    target.rec_open_table = null;
    target.recRoutine = null;
    target.ll_today_open = null;
    target.root_changgui = null;
  }
}
