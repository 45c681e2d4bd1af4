/*
 * Routes a click to one of ten numbered actions or a default, chosen by an integer fixed at
 * construction, and applies it to a target object whose type depends on that action. Each branch
 * casts the target to the one class it expects and then does one of these: dismisses a dialog,
 * runs a stored callback, calls a static helper, starts a background search-key job, opens a web
 * address, or validates input and starts a bind request. Both fields are final, so an instance
 * always takes the same branch.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.FlowableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.android.basis.helper.TextHelper;
import com.android.basis.helper.KeyboardHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.db.SearchKeyHelper;
import com.xt3011.gameapp.rebate.RebateApplyCompletedDialog;
import com.xt3011.gameapp.recommend.adapter.FeaturedNewcomerAwardAdapter;
import com.xt3011.gameapp.search.SearchActivity;
import com.xt3011.gameapp.search.SearchFragment;
import com.xt3011.gameapp.setting.AboutFragment;
import com.xt3011.gameapp.trade.SearchTradeActivity;
import com.xt3011.gameapp.trade.adapter.SearchTradeHeaderAdapter;
import com.xt3011.gameapp.wallet.BindAlipayFragment;
import com.xt3011.gameapp.wallet.WalletWithdrawalPasswordEditDialog;
import com.xt3011.gameapp.wallet.WalletWithdrawalResultFragment;
import com.xt3011.gameapp.wallet.WelfareDescriptionDialog;
import com.xt3011.gameapp.wallet.viewmodel.WalletViewModel;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import app.account.DownloadActionConsumer;
import app.account.SearchKeyEmitter;
import app.account.SearchKeyErrorLogger;

import app.request.BindAlipayRequest;
import app.scheduler.SchedulerProvider;

/**
 * @describe 各类页面、弹窗与适配器的单击事件，按 action 分发
 */
public final class ClickDispatcher implements View.OnClickListener{

    /**
     * Branch selector: 0 to 9 pick the numbered cases, and any other value falls to the default,
     * which treats the target as a welfare description dialog.
     */
    public final int action;

    /**
     * Object the chosen branch acts on; its runtime class must match the cast in that branch, or
     * onClick throws ClassCastException.
     */
    public final Object target;

    public ClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0: {
                RebateApplyCompletedDialog dialog = (RebateApplyCompletedDialog) target;
                // The completion callback runs before the dismissal when one is set;
                // dismissAllowingStateLoss lets the dismissal proceed even after the host has
                // saved its state.
                if(null != dialog.completeListener){
                    dialog.completeListener.run();
                }
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 1:
                Runnable postAction = ((FeaturedNewcomerAwardAdapter) target).postAction;
                // A null postAction is skipped, so the click then does nothing.
                if(null != postAction){
                    postAction.run();
                }
                break;
            case 2:
                SearchActivity.showSearchHistory((SearchActivity) target);
                break;
            case 3: {
                SearchFragment fragment = (SearchFragment) target;
                // Builds a Flowable from a SearchKeyEmitter over the shared search-key helper;
                // with BackpressureStrategy.ERROR, items the subscriber cannot keep up with end
                // the stream with MissingBackpressureException. Subscription and observation both
                // stay on the io scheduler, errors go to SearchKeyErrorLogger, and AutoDispose
                // disposes the stream at the lifecycle event opposite to the one current at
                // subscription, for example at onPause for a click on a resumed fragment.
                SearchKeyHelper helper = SearchKeyHelper.getInstance();
                ((FlowableSubscribeProxy<Object>) Flowable.create(new SearchKeyEmitter(helper, 2), BackpressureStrategy.ERROR)
                        .subscribeOn(SchedulerProvider.getInstance().io)
                        .observeOn(SchedulerProvider.getInstance().io)
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment))))
                        .subscribe(new DownloadActionConsumer(0), new SearchKeyErrorLogger(helper, 2));
                break;
            }
            case 4:
                AboutFragment fragment = (AboutFragment) target;
                // ACTION_VIEW hands the fixed address to whatever app handles it, and
                // FLAG_ACTIVITY_NEW_TASK starts that app in its own task.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("http://portal.example"));
                fragment.startActivity(intent);
                break;
            case 5:
                SearchTradeActivity.resetSearchInput((SearchTradeActivity) target);
                break;
            case 6:
                Runnable clearTask = ((SearchTradeHeaderAdapter) target).clearTask;
                // A null clearTask is skipped, so the click then does nothing.
                if(null != clearTask){
                    clearTask.run();
                }
                break;
            case 7:
                BindAlipayFragment alipayFragment = (BindAlipayFragment) target;
                // Both texts are read before any check. The checks run in the order login,
                // account, name, and only the first failure is shown, so a logged-out user with
                // empty fields sees only the login prompt.
                String accountText = alipayFragment.getAccountText();
                String authNameText = alipayFragment.getAuthNameText();
                if(!AccountHelper.getInstance().isLoggedIn()){
                    alipayFragment.showSnackBar("请登录账户");
                } else if(TextHelper.isBlank(accountText)){
                    alipayFragment.showSnackBar("请输入您需要绑定的支付宝账号");
                } else if(TextHelper.isBlank(authNameText)){
                    alipayFragment.showSnackBar("请输入您账号所认证的姓名");
                } else {
                    // The keyboard is hidden only once all checks pass. The request then runs
                    // under the view model's lifecycle owner and is given bindResult as the
                    // destination for its result.
                    KeyboardHelper.hideKeyboard(v);
                    WalletViewModel viewModel = alipayFragment.viewModel;
                    LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
                    new BindAlipayRequest(lifecycleOwner, accountText, authNameText).load(viewModel.bindResult);
                }
                break;
            case 8: {
                WalletWithdrawalPasswordEditDialog dialog = (WalletWithdrawalPasswordEditDialog) target;
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 9:
                WalletWithdrawalResultFragment resultFragment = (WalletWithdrawalResultFragment) target;
                resultFragment.finishWithRefresh();
                break;
            default: {
                WelfareDescriptionDialog descriptionDialog = (WelfareDescriptionDialog) target;
                descriptionDialog.dismissAllowingStateLoss();
                break;
            }
        }
    }
}
