/*
 * Connects the five views that CommentSubmitActivity uses to its fields, and clears those fields
 * again on unbind. Every lookup is required and typed, so a view that is missing from the layout
 * stops binding.
 */
package com.xt3011.gameapp.activity.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class CommentSubmitActivity_ViewBinding implements Unbinder {
  private CommentSubmitActivity target;

  public CommentSubmitActivity_ViewBinding(CommentSubmitActivity target) {
    // Looks the views up in the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CommentSubmitActivity_ViewBinding(CommentSubmitActivity target, View source) {
    this.target = target;

    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.ivTableRight = Utils.findRequiredViewAsType(source, R.id.iv_table_right, "field 'ivTableRight'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'etCommentContent'", EditText.class);
    target.tvSubmitComment = Utils.findRequiredViewAsType(source, R.id.tv_submit_comment, "field 'tvSubmitComment'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentSubmitActivity target = this.target;
    // The target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTableTitle = null;
    target.ivTableRight = null;
    target.ivBack = null;
    target.etCommentContent = null;
    target.tvSubmitComment = null;
  }
}
