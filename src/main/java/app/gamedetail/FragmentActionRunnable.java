/*
 * Runs one host-specific UI action when posted, with kind choosing the branch. Most branches do
 * one of three things: call the host's onBackStack(), open another screen through RouteHelper, or
 * change window and status-bar appearance. Opening a screen means building a RouteBuilder, filling
 * its extras bundle in place and calling start(). Kind 11 subscribes to a Flowable built over the
 * shared SearchKeyHelper and ties it to the fragment's lifecycle. Kind 15 calls
 * finishWithRefresh() on the withdrawal result screen.
 */
package app.gamedetail;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import app.account.DownloadActionConsumer;
import app.account.SearchKeyEmitter;
import app.account.SearchKeyErrorLogger;
import com.android.basis.helper.DeviceUtils;
import com.module.platform.data.db.SearchKeyHelper;
import com.module.platform.data.model.RebateOrderList;
import com.xt3011.gameapp.card.CouponActivity;
import com.xt3011.gameapp.game.GameDetailActivityFragment;
import com.xt3011.gameapp.main.MainActivity;
import com.xt3011.gameapp.order.RebateOrderTypeFragment;
import com.xt3011.gameapp.payment.PaymentMethodSelectDialog;
import com.xt3011.gameapp.rebate.RebateApplyActivity;
import com.xt3011.gameapp.rebate.RebateApplyDescriptionFragment;
import com.xt3011.gameapp.rebate.RebateApplyQuestionDetailFragment;
import com.xt3011.gameapp.rebate.RebateApplyQuestionListFragment;
import com.xt3011.gameapp.recommend.FeaturedGameListFragment;
import com.xt3011.gameapp.release.GameAccountSelectorFragment;
import com.xt3011.gameapp.service.CommonQuestionDetailFragment;
import com.xt3011.gameapp.service.CustomerServiceFragment;
import com.xt3011.gameapp.trade.SearchTradeFragment;
import com.xt3011.gameapp.trade.SearchTradeResultFragment;
import com.xt3011.gameapp.wallet.BindAlipayFragment;
import com.xt3011.gameapp.wallet.WalletRechargeFragment;
import com.xt3011.gameapp.wallet.WalletWithdrawalResultFragment;
import app.route.RouteBuilder;
import app.route.RouteHelper;

import rx.SchedulerProvider;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

/**
 * One Runnable serves many unrelated screens. kind picks the branch, and host holds the host
 * object. The host must be the class that branch casts to, or a ClassCastException is thrown.
 */
public final class FragmentActionRunnable implements Runnable {
    public final int kind;
    public final Object host;

    public FragmentActionRunnable(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                GameDetailActivityFragment fragment = (GameDetailActivityFragment) this.host;
                // The getClass() call has no effect except throwing NullPointerException when the
                // cast host is null; the same pattern recurs in later branches.
                fragment.getClass();
                RouteHelper routeHelper = RouteHelper.getInstance();
                Context requireContext = fragment.requireContext();
                RouteBuilder routeBuilder = routeHelper.createRoute(
                        requireContext,
                        RebateApplyActivity.class
                );
                Bundle extras = routeBuilder.extras;
                // Mode 3 goes with a RebateOrderList built from order id 0, the fragment's gameId
                // and its gameName. GameDetailFragmentObserver sets gameName from the loaded
                // GameDetail, so until that update arrives the field holds whatever the fragment
                // started with.
                extras.putInt("rebate_apply_mode", 3);
                extras.putParcelable(
                        "rebate_apply_body",
                        new RebateOrderList(
                                0,
                                fragment.gameId,
                                fragment.gameName
                        )
                );
                // requireLogin is set before start(), the call that launches the route, so the
                // flag is in place for this launch.
                routeBuilder.requireLogin = true;
                routeBuilder.start();
                break;
            case 1:
                MainActivity activity = (MainActivity) this.host;
                activity.getClass();
                // Leaves full-screen mode and turns off the light status bar appearance.
                DeviceUtils.setFullScreen(activity, false);
                activity.setAppearanceLightStatusBars(false);
                // The white status-bar colour is applied after the light appearance has been
                // turned off.
                activity.setStatusBarColor(Color.WHITE);
                break;
            case 2:
                RebateOrderTypeFragment fragment2 = (RebateOrderTypeFragment) this.host;
                // Kinds 2, 4, 5, 6, 8, 9, 12, 13 and 14 each end by calling the host's
                // onBackStack().
                fragment2.onBackStack();
                break;
            case 3:
                // updateCornerRadius is static and takes the dialog as its argument, so the host
                // must be the PaymentMethodSelectDialog itself.
                PaymentMethodSelectDialog.updateCornerRadius((PaymentMethodSelectDialog) this.host);
                break;
            case 4:
                RebateApplyDescriptionFragment fragment3 = (RebateApplyDescriptionFragment) this.host;
                fragment3.onBackStack();
                break;
            case 5:
                RebateApplyQuestionDetailFragment fragment4 = (RebateApplyQuestionDetailFragment) this.host;
                fragment4.onBackStack();
                break;
            case 6:
                RebateApplyQuestionListFragment fragment5 = (RebateApplyQuestionListFragment) this.host;
                fragment5.onBackStack();
                break;
            case 7:
                FeaturedGameListFragment fragment6 = (FeaturedGameListFragment) this.host;
                fragment6.getClass();
                RouteHelper routeHelper2 = RouteHelper.getInstance();
                Context requireContext2 = fragment6.requireContext();
                RouteBuilder routeBuilder2 = routeHelper2.createRoute(
                        requireContext2,
                        CouponActivity.class
                );
                // The coupon screen gets activity_type 0, and unlike kind 0 this route sets no
                // requireLogin flag.
                routeBuilder2.extras.putInt("activity_type", 0);
                routeBuilder2.start();
                break;
            case 8:
                GameAccountSelectorFragment fragment7 = (GameAccountSelectorFragment) this.host;
                fragment7.onBackStack();
                break;
            case 9:
                CommonQuestionDetailFragment fragment8 = (CommonQuestionDetailFragment) this.host;
                fragment8.onBackStack();
                break;
            case 10:
                CustomerServiceFragment fragment9 = (CustomerServiceFragment) this.host;
                // Shows a fixed message in a snackbar on the customer service screen.
                fragment9.showSnackBar("复制成功!");
                break;
            case 11:
                SearchTradeFragment fragment10 = (SearchTradeFragment) this.host;
                fragment10.getClass();
                // The same SearchKeyHelper instance and the same int 3 go to both the emitter and
                // the error logger.
                SearchKeyHelper searchKeyHelper = SearchKeyHelper.getInstance();
                searchKeyHelper.getClass();
                // The scope provider binds the subscription to the fragment's lifecycle, so
                // AutoDispose cancels it at the matching end event instead of letting it outlive
                // the fragment. BackpressureStrategy.ERROR makes the Flowable signal
                // MissingBackpressureException if the emitter gets ahead of downstream requests.
                // subscribeOn and observeOn both use the same SchedulerProvider scheduler. Items
                // go to DownloadActionConsumer(1) and errors to SearchKeyErrorLogger.
                AndroidLifecycleScopeProvider from = AndroidLifecycleScopeProvider.from(
                        fragment10
                );
                ((Flowable<Object>) Flowable.create(
                                new SearchKeyEmitter(
                                        searchKeyHelper,
                                        3
                                ),
                                BackpressureStrategy.ERROR
                        )).subscribeOn(SchedulerProvider.getInstance().scheduler)
                        .observeOn(SchedulerProvider.getInstance().scheduler)
                        .to(AutoDispose.autoDisposable(from))
                        .subscribe(
                                new DownloadActionConsumer(
                                        1),
                                new SearchKeyErrorLogger(
                                        searchKeyHelper,
                                        3
                                )
                        );
                break;
            case 12:
                SearchTradeResultFragment fragment11 = (SearchTradeResultFragment) this.host;
                final String KEY_SEARCH_REQUEST =
                        SearchTradeResultFragment.KEY_SEARCH_REQUEST; // 请求键
                fragment11.onBackStack();
                break;
            case 13:
                BindAlipayFragment fragment12 = (BindAlipayFragment) this.host;
                fragment12.onBackStack();
                break;
            case 14:
                WalletRechargeFragment fragment13 = (WalletRechargeFragment) this.host;
                fragment13.onBackStack();
                break;
            case 15:
                WalletWithdrawalResultFragment fragment14 = (WalletWithdrawalResultFragment) this.host;
                // This branch calls finishWithRefresh() where the other leave-screen branches call
                // onBackStack().
                fragment14.finishWithRefresh();
                break;
            // Any kind above 15 treats host as a MainThreadDisposable and disposes it (onDispose
            // itself is protected; dispose runs it once, on the main thread).
            default:
                ((MainThreadDisposable) this.host).dispose();
                break;
        }
    }
}
