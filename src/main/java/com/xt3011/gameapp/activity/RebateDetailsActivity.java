/*
 * Shows the details of one rebate application that arrives as a serialized AllStatesBean under the
 * intent extra "item". initData copies the bean's fields into the bound views. It then switches on
 * the status code to pick the state image, relabel the shared remark and time rows, and decide
 * whether the resubmit button appears. One click listener, set up in initListener, copies shown
 * text to the clipboard, expands or collapses a long admin remark, and starts ResubmissionActivity
 * with the same bean, which it reads from the item field that initData sets.
 */
package com.xt3011.gameapp.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.AllStatesBean;
import com.xt3011.gameapp.uitls.ActivityFinished;
import com.xt3011.gameapp.uitls.TextHelper;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

/**
 * Views come from the layout returned by getLayout and are filled into the BindView fields below
 * by RebateDetailsActivity_ViewBinding.
 */
public class RebateDetailsActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.game_name)
    TextView gameName;
    @BindView(R.id.icon_image)
    ImageView iconImage;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_uid)
    TextView tvUid;
    @BindView(R.id.tv_game_server)
    TextView tvGameServer;
    @BindView(R.id.tv_role_name)
    TextView tvRoleName;
    @BindView(R.id.tv_role_id)
    TextView tvRoleId;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    //充值时间
    @BindView(R.id.tv_recharge_time)
    TextView tvRechargeTime;
    @BindView(R.id.tv_recharge_money)
    TextView tvRechargeMoney;
    @BindView(R.id.tv_apply_prop)
    TextView tvApplyProp;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.iv_state)
    ImageView iv_state;
    @BindView(R.id.tv_createtime)
    TextView tv_createtime;
    @BindView(R.id.ll_finishtime)
    LinearLayout ll_finishtime;
    @BindView(R.id.tv_admin_remarks_name)
    TextView tv_admin_remarks_name;
    @BindView(R.id.tv_admin_remarks)
    TextView tv_admin_remarks;
    @BindView(R.id.tv_admin_remarks_time_name)
    TextView tv_admin_remarks_time_name;
    @BindView(R.id.tv_admin_remarks_time)
    TextView tv_admin_remarks_time;

    @BindView(R.id.ll_admin_remarks)
    LinearLayout ll_admin_remarks;
    @BindView(R.id.ll_admin_remarks_time)
    LinearLayout ll_admin_remarks_time;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.btn_sub)
    Button btn_sub;
    @BindView(R.id.tv_admin_remarks_copy)
    TextView tvAdminRemarksCopy;
    @BindView(R.id.tv_apply_prop_copy)
    TextView tvApplyPropCopy;
    @BindView(R.id.tv_remarks_copy)
    TextView tvRemarksCopy;
    @BindView(R.id.icon_more)
    RelativeLayout iconMore;
    @BindView(R.id.icon_more_down)
    RelativeLayout iconMoreDown;


    /**
     * Admin remark with every "&nbsp;" removed; initData sets it and measures its length to decide
     * whether the remark starts collapsed.
     */
    private String admin_remarks;
    /**
     * One timestamp from the bean, shown both as the recharge time and as the time in the status
     * row for statuses 1 to 3.
     */
    private String updatetime;
    /**
     * Bean read from the intent in initData and passed on unchanged when the resubmit button opens
     * ResubmissionActivity.
     */
    private AllStatesBean item;

    @Override
    public void initView() {
        tvTableTitle.setText("返利详情");
        ActivityFinished.getInstance().add(this);
    }

    @Override
    public void initListener() {
        // One listener serves all eight views registered below and dispatches on the view id, so
        // any other view never reaches it.
        View.OnClickListener onClickListener = v -> {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_admin_remarks_copy:
                    // Copies the text as displayed, so the admin remark is copied after "&nbsp;"
                    // removal rather than as the raw bean value.
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText(null,tv_admin_remarks.getText().toString()));
                    ToastUtil.showToast("复制成功");
                    break;
                case R.id.tv_apply_prop_copy:
                    ClipboardManager cm2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm2.setPrimaryClip(ClipData.newPlainText(null,tvApplyProp.getText().toString()));
                    ToastUtil.showToast("复制成功");
                    break;
                case R.id.tv_remarks_copy:
                    ClipboardManager cm3 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm3.setPrimaryClip(ClipData.newPlainText(null,tvRemarks.getText().toString()));
                    ToastUtil.showToast("复制成功");
                    break;
                // Expanding lifts the line limit entirely and swaps the collapse icon in; the end
                // ellipsis set in initData stays in place.
                case R.id.icon_more:
                    iconMore.setVisibility(View.GONE);
                    iconMoreDown.setVisibility(View.VISIBLE);
                    tv_admin_remarks.setMaxLines(Integer.MAX_VALUE);
                    break;
                case R.id.icon_more_down:
                    iconMore.setVisibility(View.VISIBLE);
                    iconMoreDown.setVisibility(View.GONE);
                    // Five lines matches the collapsed limit set in initData, so collapsing again
                    // restores the starting state.
                    tv_admin_remarks.setMaxLines(5);
                    break;
                case R.id.tv_copy:
                    //复制单号
                    TextHelper.plainText(tvId.getText().toString(), () -> {
                        ToastUtil.showToast("复制成功");
                    });
                    break;
                case R.id.btn_sub:
                    // The bean is forwarded under the same "item" key it arrived with; among the
                    // status cases in initData, only status 2 makes this button visible.
                    startActivity(new Intent(RebateDetailsActivity.this,
                            ResubmissionActivity.class).putExtra("item", item));
                    break;
            }
        };

        ivBack.setOnClickListener(onClickListener);
        tvCopy.setOnClickListener(onClickListener);
        btn_sub.setOnClickListener(onClickListener);
        tvAdminRemarksCopy.setOnClickListener(onClickListener);
        tvApplyPropCopy.setOnClickListener(onClickListener);
        tvRemarksCopy.setOnClickListener(onClickListener);
        iconMore.setOnClickListener(onClickListener);
        iconMoreDown.setOnClickListener(onClickListener);
    }

    @Override
    public void initData() {
        // The intent must carry this extra: if it is missing, item is null and the next line
        // throws a NullPointerException.
        item = (AllStatesBean) getIntent().getSerializableExtra("item");
        //游戏名字
        if (item.getGame_name().equals("null")) gameName.setText("");
        else gameName.setText("" + item.getGame_name());
        Utils.loadImageOrGifRoundedCorners(
                item.getIcon(), iconImage, 20);
        //返利活动
        tvActivity.setText("" + item.getTitle());
        // Concatenating with "" turns a numeric or other value into text, and turns a null into
        // the word null. The same recharge amount also fills tvRechargeMoney below.
        tvMoney.setText("" + item.getRecharge_money());
        //UID
        tvUid.setText("" + item.getNickname());
        //游戏区服
        tvGameServer.setText("" + item.getGame_server());
        //游戏角色名称
        tvRoleName.setText("" + item.getRole_name());
        //游戏角色ID
        tvRoleId.setText("" + item.getRole_id());
        //申请时间
        tv_createtime.setText( item.getCreatetime());
        //单号
        tvId.setText("" + item.getBtordernumber());
        //充值时间
        updatetime = item.getUpdatetime();
        // This same updatetime value is reused as the time in the status row for statuses 1, 2 and
        // 3.
        tvRechargeTime.setText(updatetime);
        //充值金额
        tvRechargeMoney.setText("" + item.getRecharge_money());
        //申请道具
        tvApplyProp.setText("" + item.getApply_prop());
        //备注
        tvRemarks.setText(item.getRemarks().replaceAll("&nbsp;",""));
        // Both remark fields must be non-null, because replaceAll is called on them and length()
        // is called on admin_remarks below. "&nbsp;" is dropped, not turned into a space, so
        // "a&nbsp;b" shows as "ab". The pattern has no regex metacharacters, so it matches
        // literally.
        admin_remarks = item.getAdmin_remarks().replaceAll("&nbsp;","");
        //申请道具
        if (!tvApplyProp.getText().toString().equals("")) {
            // The copy buttons are only ever turned on here, never hidden, so for empty text they
            // keep whatever visibility the layout gives them.
            tvApplyPropCopy.setVisibility(View.VISIBLE);
        }
        //备注
        if (!tvRemarks.getText().toString().isEmpty()) {
            tvRemarksCopy.setVisibility(View.VISIBLE);
        }
        // 0-待审核  1-待发放   2-已驳回   3-已发放
        switch (item.getStatus()){
            // A status outside 0 to 3 matches no case, which leaves the state image, remark rows,
            // divider and button as the layout sets them. Status 0 hides both remark rows, the
            // divider and the resubmit button.
            case 0:
                Glide.with(this).load(
                        R.drawable.icon_tobeaudited).into(iv_state);
                ll_admin_remarks.setVisibility(View.GONE);
                ll_admin_remarks_time.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                btn_sub.setVisibility(View.GONE);
                break;
            // Status 1 shows both rows and the divider, and relabels the shared rows for a review
            // remark and a review time.
            case 1:
                Glide.with(this).load(
                        R.drawable.icon_tobeissued).into(iv_state);
                ll_admin_remarks.setVisibility(View.VISIBLE);
                ll_admin_remarks_time.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                tv_admin_remarks_name.setText("审核备注");
                tv_admin_remarks_time_name.setText
                        ("审核时间");
                tv_admin_remarks.setText(admin_remarks);
                tv_admin_remarks_time.setText(
                        updatetime);
                btn_sub.setVisibility(View.GONE);
                break;
            // Status 2 relabels the rows for the rejection reason and time, and it is the only
            // case that shows the resubmit button.
            case 2:
                Glide.with(this).load(
                        R.drawable.icon_rejected).into(iv_state);
                ll_admin_remarks.setVisibility(View.VISIBLE);
                ll_admin_remarks_time.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                tv_admin_remarks_name.setText("驳回原因");
                tv_admin_remarks_time_name.setText("驳回时间");
                tv_admin_remarks.setText(admin_remarks);
                tv_admin_remarks_time.setText(
                        updatetime);
                btn_sub.setVisibility(View.VISIBLE);
                break;
            // Status 3 shows the same rows as statuses 1 and 2, with completion remark and issue
            // time labels, and keeps the button hidden.
            case 3:
                Glide.with(this).load(
                        R.drawable.icon_issued).into(iv_state);
                ll_admin_remarks.setVisibility(View.VISIBLE);
                tv_admin_remarks_name.setText("完成备注");
                tv_admin_remarks.setText(admin_remarks);
                ll_admin_remarks_time.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                tv_admin_remarks_time_name.setText(
                        "发放时间");
                tv_admin_remarks_time.setText(
                        updatetime);
                btn_sub.setVisibility(View.GONE);
                break;
        }
        // Runs for every status, even 0, where the remark row is hidden. A 51-character remark
        // collapses to five lines with an end ellipsis and the expand icon. A remark of 50
        // characters or fewer leaves the line limit and both icons as the layout sets them. The
        // count is in chars after "&nbsp;" removal, not in displayed lines.
        if (admin_remarks.length() > 50) {
            iconMore.setVisibility(View.VISIBLE);
            iconMoreDown.setVisibility(View.GONE);
            tv_admin_remarks.setMaxLines(5);
            tv_admin_remarks.setEllipsize(TextUtils.TruncateAt.END);
        }
    }


    @Override
    public int getLayout() {
        // Every id bound in RebateDetailsActivity_ViewBinding must exist in this layout with the
        // matching view class.
        return R.layout.activity_rebate_details;
    }
}
