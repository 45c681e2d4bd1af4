/*
 * Connects the view fields of EditUserInfoActivity to the views in its layout and releases them
 * again. Both constructors end in the two-argument one, which looks up 21 views by id and assigns
 * each to the matching field, the last one as a CustomCircleImageView. unbind sets those same 21
 * fields to null and drops the reference to the activity. The lookups only work once a layout
 * containing these ids is in place, and unbind can be called only once.
 */
package com.xt3011.gameapp.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.views.CustomCircleImageView;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; a null value means the bindings have been
   * cleared.
   */
  private EditUserInfoActivity target;

  /**
   * Takes the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains these ids. Every lookup is required, so one absent id, or
   * a view of another class, stops binding with an exception naming the quoted field.
   */
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.ivTableRight = Utils.findRequiredViewAsType(source, R.id.iv_table_right, "field 'ivTableRight'", ImageView.class);
    // The row fields come in groups: a value TextView, for most rows a hint TextView, and the
    // LinearLayout holding them. The user name row has no hint field.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.layoutUserName = Utils.findRequiredViewAsType(source, R.id.layout_user_name, "field 'layoutUserName'", LinearLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvNiceNameHint = Utils.findRequiredViewAsType(source, R.id.tv_nice_name_hint, "field 'tvNiceNameHint'", TextView.class);
    target.layoutNickName = Utils.findRequiredViewAsType(source, R.id.layout_nick_name, "field 'layoutNickName'", LinearLayout.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvPhoneNumHint = Utils.findRequiredViewAsType(source, R.id.tv_phone_num_hint, "field 'tvPhoneNumHint'", TextView.class);
    target.layoutPhoneNum = Utils.findRequiredViewAsType(source, R.id.layout_phone_num, "field 'layoutPhoneNum'", LinearLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvEmailHint = Utils.findRequiredViewAsType(source, R.id.tv_email_hint, "field 'tvEmailHint'", TextView.class);
    target.layoutEmail = Utils.findRequiredViewAsType(source, R.id.layout_email, "field 'layoutEmail'", LinearLayout.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvRealNameHint = Utils.findRequiredViewAsType(source, R.id.tv_real_name_hint, "field 'tvRealNameHint'", TextView.class);
    target.layoutRealName = Utils.findRequiredViewAsType(source, R.id.layout_real_name, "field 'layoutRealName'", LinearLayout.class);
    target.layoutChangePassword = Utils.findRequiredViewAsType(source, R.id.layout_change_password, "field 'layoutChangePassword'", LinearLayout.class);
    target.tvToLoginOut = Utils.findRequiredViewAsType(source, R.id.tv_to_login_out, "field 'tvToLoginOut'", TextView.class);
    target.layout_user_icon = Utils.findRequiredViewAsType(source, R.id.layout_user_icon, "field 'layout_user_icon'", LinearLayout.class);
    // The view with this id is cast to CustomCircleImageView, so the layout must declare it as
    // that type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CustomCircleImageView.class);
  }

  @Override
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // A repeated unbind throws IllegalStateException rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views, so they are no longer
    // reachable through it.
    target.ivBack = null;
    target.tvTableTitle = null;
    target.ivTableRight = null;
    target.tvUserName = null;
    target.layoutUserName = null;
    target.tvNickName = null;
    target.tvNiceNameHint = null;
    target.layoutNickName = null;
    target.tvPhoneNum = null;
    target.tvPhoneNumHint = null;
    target.layoutPhoneNum = null;
    target.tvEmail = null;
    target.tvEmailHint = null;
    target.layoutEmail = null;
    target.tvRealName = null;
    target.tvRealNameHint = null;
    target.layoutRealName = null;
    target.layoutChangePassword = null;
    target.tvToLoginOut = null;
    target.layout_user_icon = null;
    target.icon = null;
  }
}
