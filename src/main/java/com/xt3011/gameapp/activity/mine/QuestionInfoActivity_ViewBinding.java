/*
 * Looks up the six views of the question detail screen by ID and assigns them to
 * QuestionInfoActivity's fields, then nulls the same fields on unbind. The single-argument
 * constructor searches the activity's decor view, so the content view must be set first.
 */
package com.xt3011.gameapp.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class QuestionInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a second unbind then throws.
   */
  private QuestionInfoActivity target;

  @UiThread
  public QuestionInfoActivity_ViewBinding(QuestionInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionInfoActivity_ViewBinding(QuestionInfoActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws an IllegalStateException naming the field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.ivTableRight = Utils.findRequiredViewAsType(source, R.id.iv_table_right, "field 'ivTableRight'", ImageView.class);
    target.xtQuestionInfoTitle = Utils.findRequiredViewAsType(source, R.id.xt_question_info_title, "field 'xtQuestionInfoTitle'", TextView.class);
    target.xtQuestionInfoTime = Utils.findRequiredViewAsType(source, R.id.xt_question_info_time, "field 'xtQuestionInfoTime'", TextView.class);
    // Must be a WebView in the layout, because the activity configures it and loads it directly.
    target.xtQuestionInfoTvContent = Utils.findRequiredViewAsType(source, R.id.xt_question_info_tv_content, "field 'xtQuestionInfoTvContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity is dropped first, so a repeated unbind hits the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTableTitle = null;
    target.ivTableRight = null;
    target.xtQuestionInfoTitle = null;
    target.xtQuestionInfoTime = null;
    target.xtQuestionInfoTvContent = null;
  }
}
