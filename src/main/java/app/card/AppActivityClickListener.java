/*
 * Handles the clicks of an activity promotion dialog, with one listener per button chosen by the
 * action code given at construction. Action 0 closes the dialog. Action 1 toggles the
 * do-not-show-again check box and stores or removes a timestamp under "show_app_activity" in the
 * settings storage. Any other action reports a statistic, opens the coupon activity screen with
 * activity type 1, and then closes the dialog.
 */
package app.card;

import android.view.View;

import app.route.RouteBuilder;
import app.route.RouteHelper;

import com.android.basis.helper.SettingsStore;
import com.module.platform.data.db.TimestampHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.card.AppActivityDialog;
import com.xt3011.gameapp.card.CouponActivity;

import network2.StatisticsReporter;

public final class AppActivityClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: only 0 and 1 have their own cases, and every other value
     * opens the activity screen.
     */
    public final int action;
    public final AppActivityDialog dialog;

    public AppActivityClickListener(AppActivityDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {  // 关闭弹窗
                // dismissAllowingStateLoss avoids an exception when the click arrives after the
                // host has saved its state.
                dialog.dismissAllowingStateLoss();
            }
                break;
            case 1: {  // 切换不再弹出的勾选状态
                // The button's selected flag holds the current choice, so the branch reads the
                // flag rather than the storage.
                if (dialog.binding.notAlertButton.isSelected()) {
                    dialog.binding.notAlertButton.setSelected(false);
                    dialog.binding.notAlertButton.setIconResource(R.drawable.svg_circle_check_opt);
                    SettingsStore store = SettingsStore.getInstance();
                    try {
                        // Unchecking removes the stored key, so the dialog may show again; any
                        // storage failure is only printed.
                        if (store.getStorage().contains("show_app_activity"))
                            store.getStorage().remove("show_app_activity");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    dialog.binding.notAlertButton.setSelected(true);
                    dialog.binding.notAlertButton.setIconResource(R.drawable.svg_circle_check_sel);
                    // Checking stores the current time, so the stored value records when the user
                    // opted out.
                    long timestamp = TimestampHelper.getInstance().getCurrentTime();
                    SettingsStore.getInstance().getStorage().encode("show_app_activity", timestamp);
                }
            }
                break;
            default: {  // 查看活动
                StatisticsReporter.getInstance().report(6, 0, "");
                RouteBuilder builder = RouteHelper.getInstance().build(dialog.requireContext(), CouponActivity.class);
                builder.extras.putInt("activity_type", 1);
                builder.navigate();
                // The dialog closes only after the route has been built from its context.
                dialog.dismissAllowingStateLoss();
            }
                break;
        }
    }
}
