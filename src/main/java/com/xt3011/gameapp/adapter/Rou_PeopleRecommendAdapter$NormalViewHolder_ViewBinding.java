/*
 * Binds the row views of a Rou_PeopleRecommendAdapter.NormalViewHolder: the constructor looks up
 * each layout id in the row's root view and stores the view in the holder's matching field, and
 * unbind() sets those fields back to null. The holder's own constructor creates this object
 * through ButterKnife.bind, and unbind() may run only once per binding.
 */
package com.xt3011.gameapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.xt3011.gameapp.R;

public class Rou_PeopleRecommendAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private Rou_PeopleRecommendAdapter.NormalViewHolder target;

  @UiThread
  public Rou_PeopleRecommendAdapter$NormalViewHolder_ViewBinding(
      Rou_PeopleRecommendAdapter.NormalViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from the row layout or the view is not of
    // the named class, and the message string names the field in that error.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.rou_people_recycler_image = Utils.findRequiredViewAsType(source, R.id.rou_people_recycler_image, "field 'rou_people_recycler_image'", ImageView.class);
    target.rou_people_recycler_name = Utils.findRequiredViewAsType(source, R.id.rou_people_recycler_name, "field 'rou_people_recycler_name'", TextView.class);
    target.rou_people_recycler_type1 = Utils.findRequiredViewAsType(source, R.id.rou_people_recycler_type1, "field 'rou_people_recycler_type1'", TextView.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
    target.rou_people_recycler_content = Utils.findRequiredViewAsType(source, R.id.rou_people_recycler_content, "field 'rou_people_recycler_content'", TextView.class);
    target.downLayout = Utils.findRequiredViewAsType(source, R.id.down_layout, "field 'downLayout'", RelativeLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RoundCornerProgressBar.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    // rou_line is kept as a plain View, so no type check is made for it.
    target.rou_line = Utils.findRequiredView(source, R.id.rou_line, "field 'rou_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the holder's fields means a second call finds null and throws,
    // rather than clearing the fields twice.
    Rou_PeopleRecommendAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.rou_people_recycler_image = null;
    target.rou_people_recycler_name = null;
    target.rou_people_recycler_type1 = null;
    target.tvDown = null;
    target.rou_people_recycler_content = null;
    target.downLayout = null;
    target.progressbar = null;
    target.tvSpeed = null;
    target.tvSize = null;
    target.rou_line = null;
  }
}
