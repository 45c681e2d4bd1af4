/*
 * LiveData observer that routes each change to one screen, chosen by kind, casting the target and
 * the value for that screen. Most kinds hand a Resource to a handler on the screen class; the
 * inline cases switch on resource.status in one pattern: LOADING shows a loading state, FAILED
 * shows the message from resource.error and then the content, SUCCEED runs that screen's
 * follow-up, and any other status does nothing. Kind and target must be built to match, since a
 * wrong pairing makes a cast fail on the first change.
 */
package app.picker;

import android.os.Bundle;

import androidx.core.util.Consumer;
import androidx.lifecycle.Observer;

import app.model2.LoginScreen;
import app.resource.Resource;
import app.route.RouteHelper;
import app.snackbar.CustomSnackBar;
import com.android.basis.helper.ActivityStack;
import com.android.media.picture.MediaSourceFragment;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;
import com.xt3011.gameapp.account.AccountActivity;
import com.xt3011.gameapp.account.ModifyLoginPasswordFragment;
import com.xt3011.gameapp.account.ModifyNicknameFragment;
import com.xt3011.gameapp.account.ModifyPasswordFragment;
import com.xt3011.gameapp.account.ModifyPaymentPasswordFragment;
import com.xt3011.gameapp.account.QuestionSurveyActivity;
import com.xt3011.gameapp.account.RealNameAuthActivity;
import com.xt3011.gameapp.account.RealNameAuthFragment;
import com.xt3011.gameapp.auth.AccountLoginFragment;
import com.xt3011.gameapp.auth.PlatformAuthFragment;
import com.xt3011.gameapp.auth.ResetPasswordFragment;
import com.xt3011.gameapp.auth.SettingPasswordFragment;
import com.xt3011.gameapp.auth.viewmodel.AuthViewModel;
import com.xt3011.gameapp.card.VoucherListFragment;
import com.xt3011.gameapp.common.PrivacyPolicyFragment;
import com.xt3011.gameapp.find.CategoryFragment;
import com.xt3011.gameapp.find.CategorySecondaryActivity;
import com.xt3011.gameapp.find.CategorySecondaryFragment;
import com.xt3011.gameapp.find.FindGameFragment;
import com.xt3011.gameapp.find.OpenServiceListFragment;
import com.xt3011.gameapp.find.RankingFragment;
import com.xt3011.gameapp.find.RankingListFragment;
import com.xt3011.gameapp.game.GameCommentListFragment;
import com.xt3011.gameapp.game.GameDetailReleaseCommentFragment;
import com.xt3011.gameapp.game.GameDetailStrategyFragment;
import com.xt3011.gameapp.game.GameDetailTradeFragment;
import com.xt3011.gameapp.game.GameOpenServiceListFragment;
import com.xt3011.gameapp.game.GameStrategyDetailActivity;

import release.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FragmentResultObserver implements Observer {
    /**
     * Picks the case in onChanged; 0 to 28 have their own cases and any other value falls to the
     * default case.
     */
    public final int kind;
    /**
     * The screen or consumer that receives the change; its actual type is fixed by kind.
     */
    public final Object target;
    public FragmentResultObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // Each case returns at once, so one change reaches exactly one handler.
        switch (kind) {
            case 0:
                ((MediaSourceFragment) target).updateButtons();
                return;
            case 1:
                ((Consumer) target).accept((Account) value);
                return;
            // Success here ends the stored login, as the steps below show.
            case 2: {
                ModifyLoginPasswordFragment fragment = (ModifyLoginPasswordFragment) target;
                Resource resource = (Resource) value;
                switch (resource.status) {
                    case LOADING:
                        fragment.stateLayout.showLoading();
                        break;
                    case SUCCEED:
                        fragment.stateLayout.showContent();
                        // Order on success: clear the stored account, show the toast, finish every
                        // AccountActivity on the stack, start the login route, then finish this
                        // fragment's own activity.
                        AccountHelper.getInstance().clearAccount();
                        CustomSnackBar.makeToast(fragment.requireContext(),
                                "\u4fee\u6539\u5bc6\u7801\u6210\u529f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55!").show();
                        ActivityStack.getInstance().finishActivities(AccountActivity.class);
                        RouteHelper.getInstance().createLoginRoute(fragment.requireContext()).start();
                        fragment.requireActivity().finish();
                        break;
                    case FAILED:
                        // The message is shown before the content state returns, the same order
                        // every FAILED branch here uses.
                        fragment.showSnackBar(resource.error.getMsg());
                        fragment.stateLayout.showContent();
                        break;
                    default:
                        break;
                }
                return;
            }
            case 3:
                ModifyNicknameFragment.handleNicknameResult((ModifyNicknameFragment) target, (Resource) value);
                return;
            // Rebuilds the two titles of the password menu from the current account.
            case 4: {
                ModifyPasswordFragment fragment = (ModifyPasswordFragment) target;
                Account account = (Account) value;
                // A null account counts as no payment password; only status 1 picks the first of
                // the two second-row titles, and status 0 or a null account picks the other.
                boolean payPasswordSet = account != null && account.getPayPasswordStatus() == 1;
                ArrayList<String> titles = new ArrayList<>();
                titles.add("\u4fee\u6539\u767b\u5f55\u5bc6\u7801");
                titles.add(payPasswordSet ? "\u4fee\u6539\u652f\u4ed8\u5bc6\u7801" : "\u8bbe\u7f6e\u652f\u4ed8\u5bc6\u7801");
                // The list is replaced on every account change and always holds two titles.
                fragment.adapter.replaceItems(titles);
                return;
            }
            case 5:
                ModifyPaymentPasswordFragment.handlePayResult((ModifyPaymentPasswordFragment) target, (Resource) value);
                return;
            case 6:
                QuestionSurveyActivity.onSurveyLoaded((QuestionSurveyActivity) target, (Resource) value);
                return;
            // Same LOADING and FAILED handling as kind 2, with statusLayout as the loading view.
            case 7: {
                RealNameAuthFragment fragment = (RealNameAuthFragment) target;
                Resource resource = (Resource) value;
                switch (resource.status) {
                    case LOADING:
                        fragment.statusLayout.showLoading();
                        break;
                    case SUCCEED: {
                        ResultCallback navigator = fragment.listener;
                        // The callback is optional; without one, success still shows the toast and
                        // closes the screen.
                        if (navigator != null) {
                            // Reports result code 2 with Bundle.EMPTY to the host before the toast
                            // and the close.
                            navigator.onResult(2, Bundle.EMPTY);
                        }
                        fragment.statusLayout.showContent();
                        CustomSnackBar.makeToast(fragment.requireContext(), "\u8ba4\u8bc1\u6210\u529f").show();
                        // Inside a RealNameAuthActivity the fragment finishes the whole activity;
                        // hosted anywhere else it only leaves through onBackStack.
                        if (fragment.requireActivity() instanceof RealNameAuthActivity) {
                            fragment.requireActivity().finish();
                            break;
                        }
                        fragment.onBackStack();
                        break;
                    }
                    case FAILED:
                        fragment.showSnackBar(resource.error.getMsg());
                        fragment.statusLayout.showContent();
                        break;
                    default:
                        break;
                }
                return;
            }
            // Here the input watcher serves as the loading view for LOADING and FAILED.
            case 8: {
                AccountLoginFragment fragment = (AccountLoginFragment) target;
                Resource resource = (Resource) value;
                switch (resource.status) {
                    case LOADING:
                        fragment.inputWatcher.showLoading();
                        break;
                    case SUCCEED: {
                        fragment.inputWatcher.showContent();
                        // resource.data is the account the login task saved; it is handed to the app that
                        // asked for authorization with the fragment's access key and package.
                        Account account = (Account) resource.data;
                        AuthViewModel.authorize(fragment.requireActivity(), fragment.accessKey, fragment.userPackageName, account);
                        RouteHelper.handleJumpTarget(fragment.requireActivity());
                        break;
                    }
                    case FAILED:
                        fragment.showSnackBar(resource.error.getMsg());
                        fragment.inputWatcher.showContent();
                        break;
                    default:
                        break;
                }
                return;
            }
            case 9:
                PlatformAuthFragment.handleLoginState((PlatformAuthFragment) target, (Resource) value);
                return;
            // Success hands control back to the host instead of starting a route.
            case 10: {
                ResetPasswordFragment fragment = (ResetPasswordFragment) target;
                Resource resource = (Resource) value;
                switch (resource.status) {
                    case LOADING:
                        fragment.loadingHelper.showLoading();
                        break;
                    case SUCCEED: {
                        ResultCallback navigator = fragment.activityListener;
                        if (navigator != null) {
                            // Asks the host for the PASSWORD_LOGIN screen, passing its ordinal and
                            // the fragment's own arguments, which are null if none were set.
                            navigator.onResult(LoginScreen.PASSWORD_LOGIN.ordinal(), fragment.getArguments());
                        }
                        // Unlike kind 2, no account is cleared and no route starts; the fragment
                        // stays and shows a snackbar.
                        fragment.showSnackBar("\u5bc6\u7801\u4fee\u6539\u6210\u529f\uff0c\u8bf7\u4f7f\u7528\u65b0\u5bc6\u7801\u767b\u5f55!");
                        fragment.loadingHelper.showContent();
                        break;
                    }
                    case FAILED:
                        fragment.showSnackBar(resource.error.getMsg());
                        fragment.loadingHelper.showContent();
                        break;
                    default:
                        break;
                }
                return;
            }
            // Success authorizes and jumps in the same way as kind 8.
            case 11: {
                SettingPasswordFragment fragment = (SettingPasswordFragment) target;
                Resource resource = (Resource) value;
                switch (resource.status) {
                    case LOADING:
                        fragment.loadingHelper.showLoading();
                        break;
                    case SUCCEED:
                        fragment.loadingHelper.showContent();
                        // Unlike kind 8, the account handed on here comes from the fragment's own
                        // field, not from resource.data.
                        AuthViewModel.authorize(fragment.requireActivity(), fragment.accessKey, fragment.userPackageName, fragment.account);
                        RouteHelper.handleJumpTarget(fragment.requireActivity());
                        break;
                    case FAILED:
                        fragment.showSnackBar(resource.error.getMsg());
                        fragment.loadingHelper.showContent();
                        break;
                    default:
                        break;
                }
                return;
            }
            case 12:
                // CouponDetailFragment observes its claim result itself and has no handler for this
                // kind; nothing constructs kind 12.
                return;
            case 13:
                // CouponListFragment observes its list itself and has no handler for this kind;
                // nothing constructs kind 13.
                return;
            case 14:
                VoucherListFragment.handleListState((VoucherListFragment) target, (Resource) value);
                return;
            case 15:
                ((PrivacyPolicyFragment) target).handleViewState((Resource) value);
                return;
            case 16:
                CategoryFragment.handleViewState((CategoryFragment) target, (Resource) value);
                return;
            case 17:
                CategorySecondaryActivity.handleViewState((CategorySecondaryActivity) target, (Resource) value);
                return;
            case 18:
                CategorySecondaryFragment.handleViewState((CategorySecondaryFragment) target, (Resource) value);
                return;
            case 19:
                // Kind 19 passes a plain List, not a Resource.
                FindGameFragment.updateBadge((FindGameFragment) target, (List) value);
                return;
            case 20:
                OpenServiceListFragment.handleViewState((OpenServiceListFragment) target, (Resource) value);
                return;
            case 21:
                RankingFragment.handleViewState((RankingFragment) target, (Resource) value);
                return;
            case 22:
                RankingListFragment.handleViewState((RankingListFragment) target, (Resource) value);
                return;
            case 23:
                // RankingNewGameListFragment observes its list itself (private handleViewState);
                // nothing constructs kind 23.
                return;
            case 24:
                GameCommentListFragment.resultObserver((GameCommentListFragment) target, (Resource) value);
                return;
            // Same three-state handling, with loadingDialog as the loading view.
            case 25: {
                GameDetailReleaseCommentFragment fragment = (GameDetailReleaseCommentFragment) target;
                Resource resource = (Resource) value;
                switch (resource.status) {
                    case LOADING:
                        fragment.loadingDialog.showLoading();
                        break;
                    case SUCCEED:
                        fragment.loadingDialog.showContent();
                        // On success resource.data holds the message text, cast to CharSequence;
                        // the fragment then leaves through onBackStack.
                        fragment.showSnackBar((CharSequence) resource.data);
                        fragment.onBackStack();
                        break;
                    case FAILED:
                        fragment.showSnackBar(resource.error.getMsg());
                        fragment.loadingDialog.showContent();
                        break;
                    default:
                        break;
                }
                return;
            }
            case 26:
                GameDetailStrategyFragment.resultObserver((GameDetailStrategyFragment) target, (Resource) value);
                return;
            case 27: {
                GameDetailTradeFragment fragment = (GameDetailTradeFragment) target;
                Resource resource = (Resource) value;
                // LOADING has no branch here, so the list keeps its old contents while a load
                // runs.
                switch (resource.status) {
                    case SUCCEED: {
                        Object data = resource.data;
                        // Null data becomes an empty list, so showTradeList always gets a list;
                        // SUCCEED with null data and FAILED both show an empty list.
                        fragment.showTradeList(data != null ? (List) data : Collections.emptyList());
                        break;
                    }
                    case FAILED:
                        fragment.showTradeList(Collections.emptyList());
                        break;
                    default:
                        break;
                }
                return;
            }
            case 28:
                GameOpenServiceListFragment.resultObserver((GameOpenServiceListFragment) target, (Resource) value);
                return;
            default:
                // Every kind not matched above, including negative numbers and anything above 28,
                // lands here and needs a GameStrategyDetailActivity target.
                GameStrategyDetailActivity.resultObserver((GameStrategyDetailActivity) target, (Resource) value);
                return;
        }
    }
}
