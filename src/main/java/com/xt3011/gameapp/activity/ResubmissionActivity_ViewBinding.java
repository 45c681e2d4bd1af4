/*
 * Connects ResubmissionActivity's view fields to views in its layout. The one-argument constructor
 * uses the activity window's decor view as the root; the two-argument one looks up each id and
 * casts the view to the field's type. unbind later drops every reference.
 */
package com.xt3011.gameapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class ResubmissionActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the already-unbound flag.
     */
    private ResubmissionActivity target;

    public ResubmissionActivity_ViewBinding(ResubmissionActivity target) {
        // The decor view is the window's root, so every id in the content layout is found below
        // it.
        this(target, target.getWindow().getDecorView());
    }

    public ResubmissionActivity_ViewBinding(ResubmissionActivity target, View source) {
        this.target=target;
        //返回按钮
        target.ivBack=Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        //标题
        target.tvTableTitle=Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
        //右上角个人按钮
        target.iv_table_right=Utils.findRequiredViewAsType(source, R.id.iv_table_right, "field 'iv_table_right'", ImageView.class);
        //游戏名
        target.et_selfname=Utils.findRequiredViewAsType(source, R.id.et_selfname, "field 'et_selfname'", TextView.class);
        //申请的游戏小号
        target.et_recharge_little=Utils.findRequiredViewAsType(source, R.id.et_recharge_little, "field 'et_recharge_little'", TextView.class);
        //游戏角色区服
        target.et_game_service=Utils.findRequiredViewAsType(source, R.id.et_game_service, "field 'et_game_service'", EditText.class);
        //角色名
        target.et_role_name=Utils.findRequiredViewAsType(source, R.id.et_role_name, "field 'et_role_name'", EditText.class);
        //角色ID
        target.et_role_id=Utils.findRequiredViewAsType(source, R.id.et_role_id, "field 'et_role_id'", EditText.class);
        //充值金额
        target.et_recharge_money=Utils.findRequiredViewAsType(source, R.id.et_recharge_money, "field 'et_recharge_money'", TextView.class);
        //申请道具
        target.et_prop=Utils.findRequiredViewAsType(source, R.id.et_prop, "field 'et_prop'", EditText.class);
        //备注
        target.etremarks=Utils.findRequiredViewAsType(source, R.id.etremarks, "field 'etremarks'", EditText.class);
        //问号按钮
        target.icon_mark=Utils.findRequiredViewAsType(source, R.id.icon_mark, "field 'icon_mark'", ImageView.class);
        //提交申请
        target.Submission=Utils.findRequiredViewAsType(source, R.id.Submission, "field 'Submission'", Button.class);
        //起始时间
        target.et_recharge_time1=Utils.findRequiredViewAsType(source, R.id.et_recharge_time1, "field 'et_recharge_time1'", TextView.class);
        //限时
        target.rel_limited=Utils.findRequiredViewAsType(source, R.id.rel_limited, "field 'rel_limited'", RelativeLayout.class);
        //常驻
        target.rel_daily=Utils.findRequiredViewAsType(source, R.id.rel_daily, "field 'rel_daily'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ResubmissionActivity target = this.target;
        // A second unbind call throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the check above stops any later call.
        this.target = null;

        // Nulling every view field leaves the activity holding no view references after unbind.
        target.ivBack = null;
        target.tvTableTitle = null;
        target.iv_table_right = null;
        target.et_selfname = null;
        target.et_recharge_little = null;
        target.et_game_service = null;
        target.et_role_name = null;
        target.et_role_id = null;
        target.et_recharge_money = null;
        target.et_prop = null;
        target.etremarks = null;
        target.icon_mark = null;
        target.Submission = null;
        target.et_recharge_time1 = null;
        target.rel_limited = null;
        target.rel_daily = null;
    }
}
