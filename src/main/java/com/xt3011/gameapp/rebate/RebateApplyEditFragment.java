/*
 * Edits and submits one rebate application for a game order passed in the arguments under
 * "rebate_apply_body". initData pre-fills the form from that order and observes three view model
 * streams, and initView marks the required labels and attaches click and text listeners. Picking
 * an account or a start time calls requestAmount, which queries the recharge amount once both are
 * known; onAmountStateChanged writes the parsed result into amount. submitApply checks the fields
 * in a fixed order and sends a TradeApplyRequest only when every check passes. The public fields
 * accountId, startTime (in seconds) and amount hold the state these methods share.
 */
package com.xt3011.gameapp.rebate;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.android.material.transition.MaterialSharedAxis;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.GameAccountList;
import com.module.platform.data.model.RebateOrderList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRebateApplyEditBinding;
import com.xt3011.gameapp.rebate.viewmodel.RebateApplyViewModel;

import bindings.BindingUtils;
import app.listener.RebateApplyEditClickListener;
import app.listener.RebateApplyEditConsumer;
import app.listener.RebateApplyEditObserver;
import app.listener.RebateApplyEditTask;
import app.order.ui.OrderPageFactory;
import app.request.TradeApplyRequest;
import app.request.WalletMoneyLoader;
import app.resource.Resource;
import app.route.RouteHelper;
import viewstate.host.ViewStateWrapper;
import vm.ViewModelFactory;

import java.math.RoundingMode;
import java.util.Date;

public class RebateApplyEditFragment extends BaseFragment<FragmentRebateApplyEditBinding> {

    /**
     * Zero baseline used as the loop start and as the lower bound for the startTime and amount
     * checks in submitApply.
     */
    public static final int defaultValue = 0;

    /**
     * Taken from the order's game id (0 without an order) and sent with both the amount lookup and
     * the application.
     */
    public int orderId;
    /**
     * Null until showAmount or a successful lookup sets it; submitApply treats null as 0 and
     * refuses it.
     */
    public Number amount;
    public int applyType;
    public String accountId;
    /**
     * Start time in Unix seconds, not milliseconds; 0 means unset and blocks both the amount
     * lookup and submission.
     */
    public long startTime;
    public ViewStateWrapper<?> loader;
    public RebateApplyViewModel viewModel;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_rebate_apply_edit;
    }

    @Override
    public final void initData() {
        Bundle arguments = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        RebateOrderList body = arguments.getParcelable("rebate_apply_body");

        binding.gameName.setText(body != null ? body.getGameName() : "");

        boolean isReApply = arguments.getBoolean("rebate_reapply", false);
        // On a re-apply the order's bt id is sent as the apply type, otherwise the order's own id;
        // with no order it is 0.
        this.applyType = body != null ? isReApply ? body.getBtId() : body.getId() : 0;

        this.orderId = body != null ? body.getGameId() : 0;

        if (body != null) {
            this.accountId = body.getUid();

            binding.rechargeAccount.setText(body.getNickname());

            binding.serverInput.setText(body.getGameServer());

            binding.roleNameInput.setText(body.getRoleName());

            binding.roleIdInput.setText(body.getRoleId());

            //起始时间
            Date date = FormatUtils.parseDefaultDate(body.getStartTime());
            String startTimeText = date != null && date.getTime() >= 10
                    ? FormatUtils.formatTimestamp("yyyy-MM-dd", date.getTime()) : "";
            binding.startTimeValue.setText(startTimeText);
            // Stored in seconds, so a parsed 86,400,000 ms becomes 86,400; an unparsable value
            // leaves 0.
            this.startTime = date != null ? date.getTime() / 1000L : defaultValue;

            // Runs of ASCII spaces are stripped, so "a  b" shows as "ab"; submitApply strips them
            // again when it reads the field.
            binding.applyPropInput.setText(body.getApplyProp().replaceAll(" +", ""));

            binding.remarksInput.setText(body.getRemarks().replaceAll(" +", ""));

            binding.rechargeAmount.setText("");
            // The field is cleared now and filled 100 ms later through showAmount, which also sets
            // amount so a prefilled order can be submitted without a new lookup.
            binding.rechargeAmount.postDelayed(() -> showAmount(this, body), 100L);
        }

        this.viewModel = ViewModelFactory.get(this, RebateApplyViewModel.class);
        TextView requestHintView = binding.applyDescription;
        String[] requestHintArray = getResources().getStringArray(R.array.rebate_apply_description);
        StringBuilder requestHintBuilder = new StringBuilder(requestHintArray.length);
        // Joins the description lines with a newline between each pair and none after the last, so
        // three entries give two line breaks.
        for (int i = defaultValue; i < requestHintArray.length; i++) {
            requestHintBuilder.append(requestHintArray[i]);
            if (i != requestHintArray.length - 1)
                requestHintBuilder.append("\n");
        }
        requestHintView.setText(requestHintBuilder.toString());
        // WalletMoneyLoader posts amount lookups to toastMessage and TradeApplyRequest posts
        // submission results to hintText; all three observers are tied to this fragment's
        // lifecycle.
        this.viewModel.toastMessage.observe(this, new RebateApplyEditObserver(this, 0));
        this.viewModel.gameAccounts.observe(this, new RebateApplyEditObserver(this, 1));
        this.viewModel.hintText.observe(this, new RebateApplyEditObserver(this, 2));

        setOnHandleBackPressed(new RebateApplyEditTask(this, 0));
    }

    @Override
    public final void initView() {

        int colorAccent = ColorUtils.getThemeColor(requireContext(), R.attr.colorAccent);
        // Each required label gets an accent-colored leading asterisk via setRequiredLabel.
        setRequiredLabel(binding.gameNameLabel, "游戏名称", colorAccent);
        setRequiredLabel(binding.accountLabel, "充值小号", colorAccent);
        setRequiredLabel(binding.serverLabel, "游戏区服", colorAccent);
        setRequiredLabel(binding.roleNameLabel, "角色名", colorAccent);
        setRequiredLabel(binding.roleIdLabel, "角色ID", colorAccent);
        setRequiredLabel(binding.startTimeLabel, "充值时间", colorAccent);
        setRequiredLabel(binding.amountLabel, "充值金额", colorAccent);

        // This is only placeholder text. The amount field stays unset until showAmount or
        // onAmountStateChanged runs, so submission is still refused.
        BindingUtils.setText(binding.rechargeAmount, "0.0");

        ViewHelper.bindTextChange(binding.applyPropInput, new RebateApplyEditConsumer(this, 0));

        ViewHelper.bindTextChange(binding.remarksInput, new RebateApplyEditConsumer(this, 1));

        //充值小号
        MaterialTextView accountView = binding.rechargeAccount;
        ViewHelper.setDebouncedClickListener(new RebateApplyEditClickListener(this, 0), accountView);

        //角色ID
        MaterialTextView roleIdView = binding.roleIdLabel;
        // The click target is the role ID label, not its input field.
        ViewHelper.setDebouncedClickListener(new RebateApplyEditClickListener(this, 1), roleIdView);

        //起始时间
        MaterialTextView timeView = binding.startTimeValue;
        ViewHelper.setDebouncedClickListener(new RebateApplyEditClickListener(this, 2), timeView);

        //提交充值申请按钮
        MaterialButton submitButton = binding.submitButton;
        ViewHelper.setDebouncedClickListener(new RebateApplyEditClickListener(this, 3), submitButton);

        // This loader drives the progress and content states for the amount lookup in
        // onAmountStateChanged.
        this.loader = ViewStateWrapper.create(binding.loadingContainer, null, new OrderPageFactory(11), null);
    }


    @Override
    public final void onResume() {
        super.onResume();
        //执行过渡动画
        Transition shape = new MaterialSharedAxis(MaterialSharedAxis.Y, false);
        shape.addTarget(binding.applyContent);
        TransitionManager.beginDelayedTransition(binding.contentRoot, shape);
        binding.applyContent.setVisibility(View.VISIBLE);
    }

    public final void requestAmount() {
        // The lookup runs only when both an account and a positive start time exist, so whichever
        // of onAccountSelected or onStartTimeSelected completes the pair triggers it.
        if (TextHelper.isNotBlank(accountId) && startTime > 0) {
            LifecycleOwner lifecycleOwner = this.viewModel.getLifecycleOwner();
            new WalletMoneyLoader(lifecycleOwner, orderId, accountId, startTime).execute(this.viewModel.toastMessage);
        }
    }

    public static void setRequiredLabel(@NonNull MaterialTextView textView, String text, @ColorInt int color) {
        // "角色名" becomes "*角色名", and only the span from 0 to 1, the asterisk, takes the color.
        SpannableString asteriskString = new SpannableString(String.format("*%s", text));
        asteriskString.setSpan(new ForegroundColorSpan(color), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(asteriskString);
    }

    public static void showAmount(RebateApplyEditFragment fragment, RebateOrderList body) {
        // Display uses RoundingMode.DOWN, so extra digits are truncated rather than rounded up,
        // while amount keeps the unrounded number.
        Number amount = FormatUtils.parseNumber(body.getRechargeMoney());
        fragment.amount = amount;
        BindingUtils.setText(fragment.binding.rechargeAmount,
                FormatUtils.formatAmount(amount, RoundingMode.DOWN));
    }

    public static void onStartTimeSelected(RebateApplyEditFragment fragment, String startTime) {
        // An unparsable string yields time 0, which leaves startTime at 0 so requestAmount skips
        // the lookup and submitApply rejects the form.
        Date date = FormatUtils.parseDefaultDate(startTime);
        long time = date != null ? date.getTime() : 0;
        String timeText = FormatUtils.formatTimestamp("yyyy-MM-dd", time);
        fragment.binding.startTimeValue.setText(timeText);
        fragment.startTime = time / 1000;
        fragment.requestAmount();
    }

    public static void onAccountSelected(RebateApplyEditFragment fragment, GameAccountList account) {
        // A null pick keeps the previous account and asks the user to choose again.
        if (account == null) {
            fragment.showSnackBar("请选择充值小号");
            return;
        }
        String rechargeNickname = account.getNickname();
        fragment.accountId = account.getUid();
        fragment.binding.rechargeAccount.setText(rechargeNickname);
        fragment.requestAmount();
    }

    //充值金额查询结果
    public static void onAmountStateChanged(RebateApplyEditFragment fragment, Resource resource) {
        // FAILED only restores the content view and keeps the previous amount; SUCCEED expects
        // data to be the amount as a String.
        switch (resource.status) {
            case LOADING:
                fragment.loader.showProgress();
                break;
            case SUCCEED: {
                fragment.loader.showContent();
                Number amount = FormatUtils.parseNumber((String) resource.data);
                fragment.amount = amount;
                BindingUtils.setText(fragment.binding.rechargeAmount,
                        FormatUtils.formatAmount(amount, RoundingMode.DOWN));
                break;
            }
            case FAILED:
                fragment.loader.showContent();
                break;
            default:
                break;
        }
    }

    public static void updateReasonCount(RebateApplyEditFragment fragment, String text) {
        // Only shows the count, so 37 characters give "37/200"; nothing here cuts the text to the
        // limit.
        int length = text.length();
        fragment.binding.applyPropCount.setText(String.format("%s/200", length));
    }

    public static void updateDescriptionCount(RebateApplyEditFragment fragment, String text) {
        int length = text.length();
        fragment.binding.remarksCount.setText(String.format("%s/500", length));
    }

    //可返回时回退页面，否则关闭当前界面
    public static void handleBack(RebateApplyEditFragment fragment) {
        if (RebateApplyViewModel.canNavigateBack()) {
            fragment.onBackStack();
        } else {
            fragment.requireActivity().finish();
        }
    }

    /**
     * Checks run in the order login, account, server, role name, role id, start time, amount; the
     * first failure shows a snackbar (or opens login) and returns without sending anything.
     */
    public static void submitApply(RebateApplyEditFragment fragment) {
        //1.登录检查
        if (!AccountHelper.getInstance().isLoggedIn()) {
            RouteHelper.getInstance().createLoginRoute(fragment.requireContext()).start();
            return;
        }

        //2.返利小号检查
        if (TextHelper.isBlank(fragment.accountId)) {
            fragment.showSnackBar("请选择充值小号");
            return;
        }

        //3.区服检查
        String server = TextHelper.getTextString(fragment.binding.serverInput).replaceAll(" +", "");
        // Spaces are removed before the blank check and before sending, so " S 1 " is sent as "S1"
        // and an entry of only spaces counts as blank.
        if (TextHelper.isBlank(server)) {
            fragment.showSnackBar("请正确填写充值所在区服");
            return;
        }

        //4.检查角色名称
        String role = TextHelper.getTextString(fragment.binding.roleNameInput).replaceAll(" +", "");
        if (TextHelper.isBlank(role)) {
            fragment.showSnackBar("请输入游戏内角色名称");
            return;
        }

        //5.检查角色Id
        String roleId = TextHelper.getTextString(fragment.binding.roleIdInput).replaceAll(" +", "");
        if (TextHelper.isBlank(roleId)) {
            fragment.showSnackBar("请输入游戏内角色专属ID");
            return;
        }

        //6.充值时间检查
        if (fragment.startTime <= defaultValue) {
            fragment.showSnackBar("请选择起始时间");
            return;
        //7.充值金额检查
        } else if ((fragment.amount != null ? fragment.amount.doubleValue() : 0.0d) <= defaultValue) {
            fragment.showSnackBar("充值金额不能为0");
            return;
        }

        //8.申请道具获取
        String applyProp = TextHelper.getTextString(fragment.binding.applyPropInput).replaceAll(" +", "");

        //9.备注获取
        String remarks = TextHelper.getTextString(fragment.binding.remarksInput).replaceAll(" +", "");

        //10.提交充值申请
        RebateApplyViewModel viewModel = fragment.viewModel;
        LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
        // The amount goes out as a double string (30 becomes "30.0") and startTime as seconds; the
        // result arrives on hintText.
        new TradeApplyRequest(lifecycleOwner,
                fragment.orderId, fragment.accountId, server, roleId,
                role, String.valueOf(fragment.amount != null ? fragment.amount.doubleValue() : 0.0d),
                applyProp, remarks,
                String.valueOf(fragment.startTime), String.valueOf(fragment.applyType))
                .execute(viewModel.hintText);
    }

}
