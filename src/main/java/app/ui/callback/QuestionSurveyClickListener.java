/*
 * Click handler for the survey invitation dialog. Action 0 dismisses it. Any other value checks
 * the account in order: not logged in opens the login route, no token shows a phone-binding
 * snackbar and opens MobileActivity, otherwise QuestionSurveyActivity opens with question_type 2
 * and the dialog closes.
 */
package app.ui.callback;

import android.view.View;

import com.module.platform.data.db.AccountHelper;
import com.xt3011.gameapp.account.MobileActivity;
import com.xt3011.gameapp.account.QuestionSurveyActivity;
import com.xt3011.gameapp.common.QuestionSurveyDialog;

import app.route.RouteBuilder;
import app.route.RouteHelper;
import app.snackbar.CustomSnackBar;

public final class QuestionSurveyClickListener implements View.OnClickListener {
    public final int action;
    public final QuestionSurveyDialog dialog;

    public QuestionSurveyClickListener(QuestionSurveyDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                dialog.dismissAllowingStateLoss();
                break;

            default:
                // Login is checked before the token, so a logged-out user is sent to login even
                // when a token check would also fail.
                if (!AccountHelper.getInstance().isLoggedIn()) {
                    RouteHelper.getInstance().createLoginRoute(dialog.requireContext()).start();
                } else if (!AccountHelper.getInstance().hasToken()) {
                    // The snackbar attaches to the dialog's activity, and the dialog stays open
                    // while MobileActivity starts.
                    CustomSnackBar.makeSnackBar(dialog.requireActivity(), "请绑定手机号后才可参与!").show();
                    RouteHelper.getInstance().createRoute(dialog.requireContext(), MobileActivity.class).start();
                } else {
                    RouteBuilder builder = RouteHelper.getInstance().createRoute(dialog.requireContext(), QuestionSurveyActivity.class);
                    // The extra is put on the builder before start(), so the launched activity
                    // receives question_type 2.
                    builder.extras.putInt("question_type", 2);
                    builder.start();
                    // Only the successful branch dismisses. The two redirect branches above leave
                    // the dialog showing.
                    dialog.dismissAllowingStateLoss();
                }
                break;
        }
    }
}
