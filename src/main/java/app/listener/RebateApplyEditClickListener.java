/*
 * Handles four kinds of click on the rebate edit fragment, selected by a final action: loading
 * game accounts, showing a role-ID hint, opening a start-time picker, and submitting. Actions 0
 * and 2 first send a logged-out user to the login route and stop there. Results come back
 * indirectly: the account list lands in viewModel.gameAccounts, and the chosen time reaches the
 * fragment through a RebateApplyEditConsumer with action 2.
 */
package app.listener;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.alert.MsgAlertDialog;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.TextHelper;
import com.module.platform.data.db.AccountHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.common.TimeSelectorDialog;
import com.xt3011.gameapp.rebate.RebateApplyEditFragment;
import com.xt3011.gameapp.rebate.viewmodel.RebateApplyViewModel;

import app.request.GameAccountListLoader;
import app.route.RouteHelper;

/**
 * @describe 申请回赠编辑各种 View 单击事件监听
 */
public final class RebateApplyEditClickListener implements View.OnClickListener{

    public final int action;

    public final RebateApplyEditFragment fragment;

    public RebateApplyEditClickListener(RebateApplyEditFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0: {
                if(!AccountHelper.getInstance().isLoggedIn()){
                    RouteHelper.getInstance().createLoginRoute(fragment.requireContext()).start();
                    break;
                }
                RebateApplyViewModel viewModel = fragment.viewModel;
                LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
                // orderId scopes the account request; the loader writes into gameAccounts rather
                // than returning a value.
                new GameAccountListLoader(lifecycleOwner, fragment.orderId).load(viewModel.gameAccounts);
                break;
            }
            case 1: {

                int contentColor = ColorUtils.getThemeColor(fragment.requireContext(), R.attr.textColorSecondary);
                String[] contents = fragment.getResources().getStringArray(R.array.rebate_apply_role_id_description);
                // Joins the array entries with newlines and no trailing one, so three entries a,
                // b, c give three lines. The initial capacity is only the entry count, and the
                // builder grows as needed.
                StringBuilder clipped = new StringBuilder(contents.length);
                for (int i = 0; i < contents.length; i++) {
                    clipped.append(contents[i]);
                    if(i != contents.length - 1) clipped.append("\n");
                }
                MsgAlertDialog.Builder builder = new MsgAlertDialog.Builder(fragment.getChildFragmentManager());
                builder.setTitle("提示");
                builder.setContent(clipped.toString());
                // The content is centred and tinted with the theme's secondary text colour; only a
                // neutral button label is set.
                builder.args.putInt(MsgAlertDialog.Builder.CONTENT_GRAVITY, Gravity.CENTER);
                builder.args.putInt(MsgAlertDialog.Builder.CONTENT_COLOR, contentColor);
                builder.args.putString(MsgAlertDialog.Builder.NEUTRAL, "返回");
                builder.show();
                break;
            }
            case 2: {
                if(!AccountHelper.getInstance().isLoggedIn()){
                    RouteHelper.getInstance().createLoginRoute(fragment.requireContext()).start();
                    break;
                }
                // A start time needs an account chosen first, so a blank accountId stops here with
                // a prompt.
                if(TextHelper.isBlank(fragment.accountId)){
                    fragment.showSnackBar("请先选择小号!");
                    break;
                }
                FragmentManager manager = fragment.getChildFragmentManager();
                Bundle args = new Bundle();
                // The listener is attached after showDialog returns. A selected time is forwarded
                // to RebateApplyEditFragment.onStartTimeSelected through consumer action 2.
                args.putString("title", "起始时间");
                ((TimeSelectorDialog) new TimeSelectorDialog().showDialog(manager, "TimeSelectorDialog", args))
                        .timeSelectedListener = new RebateApplyEditConsumer(fragment, 2);
                break;
            }
            default: {
                // Any action other than 0 to 2 submits; no login check is made on this path.
                RebateApplyEditFragment.submitApply(fragment);
            }
        }
    }
}
