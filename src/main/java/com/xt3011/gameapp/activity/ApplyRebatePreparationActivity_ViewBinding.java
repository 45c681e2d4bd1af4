/*
 * Connects ApplyRebatePreparationActivity's nine view fields to their layout views and clears them
 * again. The one-argument constructor looks the views up from the activity's window decor view.
 * The two-argument one accepts any root and assigns each field by id, requiring each view to exist
 * with the stated type. unbind works once: it drops the target reference first and then nulls
 * every field, so a second call throws IllegalStateException.
 */
package com.xt3011.gameapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class ApplyRebatePreparationActivity_ViewBinding implements Unbinder {
  private ApplyRebatePreparationActivity target;

  public ApplyRebatePreparationActivity_ViewBinding(ApplyRebatePreparationActivity target) {
    // Needs the activity's content already set on its window, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyRebatePreparationActivity_ViewBinding(ApplyRebatePreparationActivity target,
      View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the id is missing or the view has
    // another class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.ivTableRight = Utils.findRequiredViewAsType(source, R.id.iv_table_right, "field 'ivTableRight'", ImageView.class);
    target.tv_goApply = Utils.findRequiredViewAsType(source, R.id.tv_goApply, "field 'tv_goApply'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    target.llTeaching = Utils.findRequiredViewAsType(source, R.id.ll_teaching, "field 'llTeaching'", LinearLayout.class);
    target.llProblem = Utils.findRequiredViewAsType(source, R.id.ll_problem, "field 'llProblem'", LinearLayout.class);
    target.recProblem = Utils.findRequiredViewAsType(source, R.id.rec_problem, "field 'recProblem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApplyRebatePreparationActivity target = this.target;
    // A null target means unbind already ran, and the exception stops a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.ivBack = null;
    target.tvTableTitle = null;
    target.ivTableRight = null;
    target.tv_goApply = null;
    target.checkBox = null;
    target.llRecord = null;
    target.llTeaching = null;
    target.llProblem = null;
    target.recProblem = null;
  }
}
