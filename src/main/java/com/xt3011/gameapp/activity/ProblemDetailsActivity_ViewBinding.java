/*
 * Links the question-details activity's annotated view fields to the views with matching ids and
 * clears them again. The one-argument constructor searches the window's decor view, and the other
 * searches any given view. unbind may run only once.
 */
package com.xt3011.gameapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class ProblemDetailsActivity_ViewBinding implements Unbinder {
  private ProblemDetailsActivity target;

  public ProblemDetailsActivity_ViewBinding(ProblemDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProblemDetailsActivity_ViewBinding(ProblemDetailsActivity target, View source) {
    this.target = target;

    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.ivTableRight = Utils.findRequiredViewAsType(source, R.id.iv_table_right, "field 'ivTableRight'", ImageView.class);
    // Title and time go to text views, while the content below is bound to a WebView.
    target.xtQuestionInfoTitle = Utils.findRequiredViewAsType(source, R.id.xt_question_info_title, "field 'xtQuestionInfoTitle'", TextView.class);
    target.xtQuestionInfoTime = Utils.findRequiredViewAsType(source, R.id.xt_question_info_time, "field 'xtQuestionInfoTime'", TextView.class);
    target.xtQuestionInfoTvContent = Utils.findRequiredViewAsType(source, R.id.xt_question_info_tv_content, "field 'xtQuestionInfoTvContent'", WebView.class);
  }

  @Override
  public void unbind() {
    ProblemDetailsActivity target = this.target;
    // A second unbind throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvTableTitle = null;
    target.ivTableRight = null;
    target.xtQuestionInfoTitle = null;
    target.xtQuestionInfoTime = null;
    target.xtQuestionInfoTvContent = null;
  }
}
