/*
 * Routes values delivered through one androidx Consumer type to many screen-specific handlers. The
 * constructor fixes a receiver and an action number. accept switches on that number, casts the
 * receiver and the incoming value to the types that branch expects, and calls the handler, mostly
 * a static helper on the receiver's class. The pairing of action, receiver and value is therefore
 * the caller's contract: a mismatch fails with ClassCastException at the cast. Every action number
 * without its own case, including negatives and anything above 28, falls to the default branch.
 */
package app.dispatch;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import app.download.GameDownloadEntity;
import app.error.ApiException;
import app.floating.FloatingViewController;
import app.startup.LocationProvider;
import com.android.widget.floating.FloatWindowContext;
import com.module.platform.data.model.Account;
import com.module.platform.data.model.GameCouponList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.account.AccountActivity;
import com.xt3011.gameapp.account.MobileActivity;
import com.xt3011.gameapp.account.MobileBindFragment;
import com.xt3011.gameapp.account.MobileVerifyFragment;
import com.xt3011.gameapp.account.ModifyPasswordActivity;
import com.xt3011.gameapp.account.ModifyPaymentPasswordFragment;
import com.xt3011.gameapp.account.RealNameAuthActivity;
import com.xt3011.gameapp.auth.AuthActivity;
import com.xt3011.gameapp.auth.ForgetPasswordFragment;
import com.xt3011.gameapp.auth.MobileLoginFragment;
import com.xt3011.gameapp.card.CardVoucherCenterActivity;
import com.xt3011.gameapp.card.CouponActivityStrategyFragment;
import com.xt3011.gameapp.common.SecurityKeyboardDialog;
import com.xt3011.gameapp.common.SecurityPayCodeDialog;
import com.xt3011.gameapp.download.GameDownloadListActivity;
import com.xt3011.gameapp.game.CommentEditDialog;
import com.xt3011.gameapp.game.CommentListDetailDialog;
import com.xt3011.gameapp.game.GameCommentListFragment;
import com.xt3011.gameapp.game.GameDetailActivity;
import com.xt3011.gameapp.game.GameDetailContentFragment;
import com.xt3011.gameapp.game.GameDetailCouponFragment;
import com.xt3011.gameapp.game.GameDetailGiftFragment;
import com.xt3011.gameapp.gift.GiftBoxActivity;
import com.xt3011.gameapp.gift.GiftBoxListFragment;
import com.xt3011.gameapp.order.OrderDetailActivity;
import com.xt3011.gameapp.order.RebateOrderListFragment;
import com.xt3011.gameapp.order.TradeBuyOrderDetailFragment;
import com.xt3011.gameapp.order.TradeBuyOrderListFragment;
import com.xt3011.gameapp.order.TradeSoldOrderDetailFragment;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import logging.Logger;

public final class ConsumerDispatcher implements Consumer {
    /**
     * Selects the branch in accept and is fixed at construction, so one instance always runs the
     * same handler.
     */
    public final int action;
    /**
     * Receiver for the selected handler, stored as Object and cast inside each branch.
     */
    public final Object target;

    public ConsumerDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        Object target = this.target;
        // Each case returns at once, so exactly one handler runs per value.
        switch (action) {
            // Crop path for the picture selector, which PictureSelectionConfig.start registers as
            // the dialog's Uri consumer. The picked Uri becomes the crop input, the selector mode
            // is set to 2 and the crop type code to 1, and then the selector activity is launched
            // with the config's own Bundle. That Bundle is changed in place, so a later start() on
            // the same config reads mode 2 and launches the activity directly instead of showing
            // the dialog.
            case 0: {
                PictureSelectionConfig config = (PictureSelectionConfig) target;
                Uri uri = (Uri) value;
                Bundle arguments = config.arguments;
                arguments.putParcelable(PictureSelectionConfig.cropInputUriKey, uri);
                arguments.putInt("selector_mode", 2);
                arguments.putInt(PictureSelectionConfig.cropTypeCodeKey, 1);
                PictureSelectionConfig.launchPictureSelector(arguments);
                return;
            }
            case 1: {
                FloatingViewController controller = (FloatingViewController) target;
                FloatWindowContext windowContext = (FloatWindowContext) value;
                // Held weakly so the controller does not keep the float window context reachable
                // after it is gone.
                controller.viewRef = new WeakReference<>(windowContext);
                return;
            }
            case 2: {
                LocationProvider provider = (LocationProvider) target;
                String text = (String) value;
                Logger.debug("" + text);
                provider.subscriptions.setGps(text);
                return;
            }
            // Cases 3 to 16 only cast and delegate to a static method on the receiver's class. The
            // value type each one expects (Fragment, Long, Number or Integer) must match what the
            // producer emits, or the cast throws.
            case 3:
                AccountActivity.updateTitle((AccountActivity) target, (Fragment) value);
                return;
            case 4:
                MobileActivity.updateTitle((MobileActivity) target, (Fragment) value);
                return;
            case 5:
                // The cast is to Long, not Number, so a producer that emits an Integer here throws
                // ClassCastException.
                MobileBindFragment.updateCountdown((MobileBindFragment) target, (Long) value);
                return;
            case 6:
                MobileVerifyFragment.updateCountdown((MobileVerifyFragment) target, (Long) value);
                return;
            case 7:
                ModifyPasswordActivity.updateTitle((ModifyPasswordActivity) target, (Fragment) value);
                return;
            case 8:
                // Number is accepted here, so any boxed numeric type from the keyboard works.
                ModifyPaymentPasswordFragment.onKeyboardEvent((ModifyPaymentPasswordFragment) target, (Number) value);
                return;
            case 9:
                RealNameAuthActivity.updateTitle((RealNameAuthActivity) target, (Fragment) value);
                return;
            case 10:
                AuthActivity.onFragmentResumed((AuthActivity) target, (Fragment) value);
                return;
            case 11:
                ForgetPasswordFragment.updateCountdown((ForgetPasswordFragment) target, (Long) value);
                return;
            case 12:
                MobileLoginFragment.updateCountdown((MobileLoginFragment) target, (Long) value);
                return;
            case 13:
                CardVoucherCenterActivity.setTitleForFragment((CardVoucherCenterActivity) target, (Fragment) value);
                return;
            case 14:
                CouponActivityStrategyFragment.setProgress((CouponActivityStrategyFragment) target, (Integer) value);
                return;
            case 15:
                SecurityKeyboardDialog.inputDigit((SecurityKeyboardDialog) target, (Number) value);
                return;
            case 16:
                SecurityPayCodeDialog.inputDigit((SecurityPayCodeDialog) target, (Number) value);
                return;
            case 17: {
                GameDownloadListActivity activity = (GameDownloadListActivity) target;
                List list = (List) value;
                // An empty list switches the view to its default state through an ApiException
                // built from -202 and never touches the adapter, so any earlier items stay in it.
                if (list.isEmpty()) {
                    activity.viewState.showDefaultData(ApiException.builder(-202));
                } else {
                    // Each entry is logged at error level before the content view is shown and the
                    // adapter's items are replaced with the whole list.
                    Iterator<GameDownloadEntity> iterator = list.iterator();

                    while (iterator.hasNext()) {
                        Logger.error("下载的游戏：" + iterator.next());
                    }

                    activity.viewState.showContent();
                    activity.adapter.replaceItems(list);
                }

                return;
            }
            case 18:
                CommentEditDialog.fillContent((CommentEditDialog) target, (String) value);
                return;
            case 19:
                CommentListDetailDialog.showInputText((CommentListDetailDialog) target, (String) value);
                return;
            case 20:
                GameDetailActivity.updateTitle((GameDetailActivity) target, (Fragment) value);
                return;
            case 21: {
                GameDetailContentFragment fragment = (GameDetailContentFragment) target;
                Integer gameId = (Integer) value;
                // With no listener set, the game id is dropped. Otherwise it is packed into the
                // comment-list Bundle and reported with request code 8.
                if (fragment.listener != null) {
                    Bundle bundle = GameCommentListFragment.toBundle(gameId);
                    fragment.listener.onResult(8, bundle);
                }

                return;
            }
            case 22:
                GameDetailCouponFragment.showCoupons((GameDetailCouponFragment) target, (GameCouponList) value);
                return;
            case 23: {
                GameDetailGiftFragment fragment = (GameDetailGiftFragment) target;
                Account account = (Account) value;
                // The Account only signals a change: the gifts reload whatever account arrives,
                // but the cast still requires an Account.
                GameDetailGiftFragment.reloadGifts(fragment);
                return;
            }
            case 24:
                GiftBoxActivity.updateTitle((GiftBoxActivity) target, (Fragment) value);
                return;
            case 25: {
                GiftBoxListFragment fragment = (GiftBoxListFragment) target;
                Account account = (Account) value;
                // Cases 25, 26 and 28 follow the same pattern as case 23: any Account emission
                // triggers loading, whichever account it is.
                GiftBoxListFragment.loadAppendPage(fragment);
                return;
            }
            case 26: {
                RebateOrderListFragment fragment = (RebateOrderListFragment) target;
                Account account = (Account) value;
                RebateOrderListFragment.reloadAppend(fragment);
                return;
            }
            case 27: {
                TradeBuyOrderDetailFragment fragment = (TradeBuyOrderDetailFragment) target;
                Integer offset = (Integer) value;
                OrderDetailActivity orderActivity = fragment.orderActivity;
                // Skipped while the fragment has no order activity. Otherwise the background image
                // height becomes the container height plus the emitted offset (a 600 px container
                // and offset 120 give 720 px), and then the drawable is set.
                if (orderActivity != null) {
                    int height = orderActivity.getContainer().getHeight();
                    fragment.orderActivity.getImage().getLayoutParams().height = offset.intValue() + height;
                    fragment.orderActivity.getImage().setImageResource(R.drawable.icon_trade_order_background);
                }

                return;
            }
            case 28: {
                TradeBuyOrderListFragment fragment = (TradeBuyOrderListFragment) target;
                Account account = (Account) value;
                TradeBuyOrderListFragment.reloadAppend(fragment);
                return;
            }
            // Catch-all: every action not matched above reaches this branch, not only 29, and
            // casts the receiver to TradeSoldOrderDetailFragment.
            default:
                TradeSoldOrderDetailFragment.adjustHeaderHeight((TradeSoldOrderDetailFragment) target, (Integer) value);
                return;
        }
    }
}
