/*
 * Routes clicks from many screens through one View.OnClickListener class, choosing the action by
 * the dispatchId fixed at construction. Each branch casts target to the type that id expects, so
 * the id and target must be paired correctly or the click throws ClassCastException. The branches
 * dismiss dialogs, run optional callbacks stored on the target, start routes, forward clicks to a
 * row's root view, or move tab layouts and their pagers to the tapped tab. Any id not listed,
 * including negative ones, falls to the default branch, which treats target as a
 * PaymentMethodAdapter.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewAction;
import com.android.media.crop.PictureCropFragment;
import com.android.widget.tabs.CommonTabLayout;
import com.android.widget.tabs.SegmentTabLayout;
import com.android.widget.tabs.SlidingTabLayout;
import com.module.platform.share.BottomSheetSharePanelDialog;
import com.xt3011.gameapp.account.MobileBindResultFragment;
import com.xt3011.gameapp.account.ModifyNicknameFragment;
import com.xt3011.gameapp.account.RealNameAuthFragment;
import com.xt3011.gameapp.card.CouponActivity;
import com.xt3011.gameapp.card.CouponActivityStrategyFragment;
import com.xt3011.gameapp.card.CouponDetailFragment;
import com.xt3011.gameapp.card.adapter.CouponActivityAdapter;
import com.xt3011.gameapp.common.PermissionDeniedAlertDialog;
import com.xt3011.gameapp.common.PrivacyPolicyAlertDialog;
import com.xt3011.gameapp.common.ScreenAdvDialog;
import com.xt3011.gameapp.common.SecurityKeyboardDialog;
import com.xt3011.gameapp.common.SecurityPayCodeDialog;
import com.xt3011.gameapp.common.TradeNoteAlertDialog;
import com.xt3011.gameapp.databinding.ItemGameCommentReplyBinding;
import com.xt3011.gameapp.databinding.ItemNewcomerAwardBinding;
import com.xt3011.gameapp.databinding.ItemRebateOrderDetailBinding;
import com.xt3011.gameapp.game.GameInformationActivity;
import com.xt3011.gameapp.game.GameScreenshotPreviewFragment;
import com.xt3011.gameapp.game.OnlinePlayGameActivity;
import com.xt3011.gameapp.game.OnlinePlayMenuDialog;
import com.xt3011.gameapp.game.adapter.GameDetailActivityListAdapter;
import com.xt3011.gameapp.main.MainActivity;
import com.xt3011.gameapp.main.WelcomeFragment;
import com.xt3011.gameapp.order.TradeOrderNowPayFragment;
import com.xt3011.gameapp.payment.adapter.PaymentMethodAdapter;
import com.xt3011.gameapp.release.GameAccountReleaseActivity;

import app.gamedetail.OnlinePlayGameTask;
import app.route.RouteBuilder;
import app.route.RouteHelper;
import network2.StatisticsReporter;

public final class ViewClickDispatcher implements View.OnClickListener {

    /**
     * Selects the switch branch; ids 0 to 28 have their own case and every other value reaches
     * default.
     */
    public final int dispatchId;
    /**
     * The object the chosen branch acts on; its runtime type must match what that dispatchId's
     * case casts to.
     */
    public final Object target;
    public ViewClickDispatcher(Object target, int dispatchId) {
        this.dispatchId = dispatchId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (dispatchId) {
            case 0: {
                // Id 0 hands both the overlay and the clicked view to the overlay's static click
                // handler.
                AbstractViewOverlay.handleClick((AbstractViewOverlay) target, view);
                break;
            }
            case 28: {
                ItemRebateOrderDetailBinding binding = (ItemRebateOrderDetailBinding) target;
                // Copies the remark's originalText field to the clipboard, passing along a
                // ViewAction built from the clicked view.
                TextHelper.copyToClipboard(binding.remarksText.originalText, new ViewAction(4, view));
                break;
            }
            case 27: {
                TradeOrderNowPayFragment fragment = (TradeOrderNowPayFragment) target;
                TradeOrderNowPayFragment.onPayClick(fragment);
                break;
            }
            case 26: {
                WelcomeFragment fragment = (WelcomeFragment) target;
                fragment.navigateToMain();
                break;
            }
            case 25: {
                MainActivity activity = (MainActivity) target;
                // Reports a statistics event before the route starts, so the report is sent even
                // if the navigation does not complete.
                StatisticsReporter.getInstance().report(7, 0, "");
                RouteBuilder builder = RouteHelper.getInstance()
                        .createRoute(activity, CouponActivity.class);
                // The extra must be placed in the builder before start() so CouponActivity
                // receives activity_type 1.
                builder.extras.putInt("activity_type", 1);
                builder.start();
                break;
            }
            case 24: {
                ViewGroup viewGroup = (ViewGroup) target;
                RouteBuilder builder = RouteHelper.getInstance()
                        .createRoute(viewGroup.getContext(), GameAccountReleaseActivity.class);
                // The login requirement is set before start() so the route to the release screen
                // carries it.
                builder.requireLogin = true;
                builder.start();
                break;
            }
            case 23: {
                GameDetailActivityListAdapter adapter = (GameDetailActivityListAdapter) target;
                // The callback is optional; with none set, the click does nothing.
                if (adapter.emptyListener != null) {
                    adapter.emptyListener.run();
                }
                break;
            }
            case 22: {
                ItemGameCommentReplyBinding binding = (ItemGameCommentReplyBinding) target;
                // Re-dispatches the click to the row's root view so that tapping this child
                // behaves like tapping the whole reply item.
                binding.getRoot().performClick();
                break;
            }
            case 21: {
                OnlinePlayGameActivity activity = (OnlinePlayGameActivity) target;
                OnlinePlayMenuDialog playMenuDialog = new OnlinePlayMenuDialog();
                // The dialog is shown first; its four actions are assigned afterwards, each an
                // OnlinePlayGameTask that holds the activity and an index from 0 to 3 to tell the
                // menu entries apart.
                playMenuDialog.showDialog(activity.getSupportFragmentManager());
                playMenuDialog.firstAction = new OnlinePlayGameTask(
                        activity, 0);
                playMenuDialog.secondAction = new OnlinePlayGameTask(
                        activity, 1);
                playMenuDialog.thirdAction = new OnlinePlayGameTask(
                        activity, 2);
                playMenuDialog.fourthAction = new OnlinePlayGameTask(
                        activity, 3);
                break;
            }
            case 20: {
                GameScreenshotPreviewFragment fragment = (GameScreenshotPreviewFragment) target;
                // Finishes the hosting activity, closing the whole preview screen rather than only
                // this fragment.
                fragment.requireActivity().finish();
                break;
            }
            case 19: {
                GameInformationActivity activity = (GameInformationActivity) target;
                GameInformationActivity.openGameDetail(activity);
                break;
            }
            case 18: {
                TradeNoteAlertDialog dialog = (TradeNoteAlertDialog) target;
                // dismissAllowingStateLoss closes the dialog without throwing even if the host
                // state has already been saved; cases 15 to 18 and 5 use the same call.
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 17: {
                SecurityPayCodeDialog dialog = (SecurityPayCodeDialog) target;
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 16: {
                SecurityKeyboardDialog dialog = (SecurityKeyboardDialog) target;
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 15: {
                ScreenAdvDialog dialog = (ScreenAdvDialog) target;
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 14: {
                PrivacyPolicyAlertDialog dialog = (PrivacyPolicyAlertDialog) target;
                // Closing the privacy dialog only runs the stored callback; the dialog itself is
                // not dismissed here.
                if (dialog.onCloseCallback != null) {
                    dialog.onCloseCallback.run();
                }
                break;
            }
            case 13: {
                PermissionDeniedAlertDialog dialog = (PermissionDeniedAlertDialog) target;
                if (dialog.callback != null) {
                    dialog.callback.run();
                }
                break;
            }
            case 12: {
                ItemNewcomerAwardBinding binding = (ItemNewcomerAwardBinding) target;
                binding.getRoot().performClick();
                break;
            }
            case 11: {
                CouponActivityAdapter adapter = (CouponActivityAdapter) target;
                if (adapter.callback != null) {
                    adapter.callback.run();
                }
                break;
            }
            case 10: {
                CouponDetailFragment fragment = (CouponDetailFragment) target;
                CouponDetailFragment.navigateBack(fragment);
                break;
            }
            case 9: {
                CouponActivityStrategyFragment fragment = (CouponActivityStrategyFragment) target;
                fragment.onBackStack();
                break;
            }
            case 8: {
                RealNameAuthFragment fragment = (RealNameAuthFragment) target;
                RealNameAuthFragment.submitAuth(fragment, view);
                break;
            }
            case 7: {
                ModifyNicknameFragment fragment = (ModifyNicknameFragment) target;
                ModifyNicknameFragment.submitNickname(fragment, view);
                break;
            }
            case 6: {
                MobileBindResultFragment fragment = (MobileBindResultFragment) target;
                if (null != fragment.listener) {
                    // The verify type is put first and the fragment arguments are copied over it
                    // with putAll, so an argument under the same key would replace
                    // changeMobileFirst.
                    Bundle result = new Bundle();
                    result.putString("mobile_verify_type", "changeMobileFirst");
                    result.putAll(fragment.getArguments());
                    fragment.listener.onModifyMobile(result);
                }
                break;
            }
            case 5: {
                BottomSheetSharePanelDialog sharePanelDialog =
                        (BottomSheetSharePanelDialog) target;
                sharePanelDialog.dismissAllowingStateLoss();
                break;
            }
            case 4: {
                SlidingTabLayout slidingLayout = (SlidingTabLayout) target;
                // indexOfChild returns -1 when the clicked view is not a direct child of the tab
                // container, and the click is then ignored.
                int index = slidingLayout.tabsContainer.indexOfChild(view);
                if (index == -1) return;
                // The ViewPager2 is checked first; if it exists and shows another page, it is
                // moved and the branch ends without looking at the classic ViewPager. Example:
                // ViewPager2 on page 1, tap tab 3, so index is 3, page 3 is selected and
                // onTabSelect(3) fires.
                final ViewPager2 viewPager2 = slidingLayout.viewPager2;
                if (viewPager2 != null && viewPager2.getCurrentItem() != index) {
                    // When snapOnTabClick is true the page jumps with smoothScroll false;
                    // otherwise setCurrentItem animates the change.
                    if (slidingLayout.snapOnTabClick) {
                        slidingLayout.viewPager2.setCurrentItem(index, false);
                    } else {
                        slidingLayout.viewPager2.setCurrentItem(index);
                    }
                    if (slidingLayout.onTabSelectListener != null) {
                        slidingLayout.onTabSelectListener.onTabSelect(index);
                    }
                    break;
                }
                final ViewPager viewPager = slidingLayout.viewPager;
                // Reached when there is no ViewPager2 or it already shows the tapped page; with no
                // ViewPager either, or one already on that page, the tap counts as a reselect.
                if (viewPager != null && viewPager.getCurrentItem() != index) {
                    if (slidingLayout.snapOnTabClick) {
                        slidingLayout.viewPager.setCurrentItem(index, false);
                    } else {
                        slidingLayout.viewPager.setCurrentItem(index);
                    }
                    if (slidingLayout.onTabSelectListener != null) {
                        slidingLayout.onTabSelectListener.onTabSelect(index);
                    }
                } else {
                    if (slidingLayout.onTabSelectListener != null) {
                        slidingLayout.onTabSelectListener.onTabReselect();
                    }
                }
                break;
            }
            case 3: {
                SegmentTabLayout segmentTabLayout = (SegmentTabLayout) target;
                // The tab view's tag must hold an Integer position; a missing or non-integer tag
                // makes this cast fail.
                int position = (int) view.getTag();
                // Example: currentTab 2 and a tap on the tab tagged 0 calls setCurrentTab(0) and
                // onTabSelect(0), while a tap on the tab tagged 2 only fires onTabReselect.
                if (segmentTabLayout.currentTab != position) {
                    segmentTabLayout.setCurrentTab(position);
                    if (null != segmentTabLayout.onTabSelectListener) {
                        segmentTabLayout.onTabSelectListener.onTabSelect(position);
                    }
                } else {
                    if (null != segmentTabLayout.onTabSelectListener) {
                        segmentTabLayout.onTabSelectListener.onTabReselect();
                    }
                }
                break;
            }
            case 2: {
                CommonTabLayout commonTabLayout = (CommonTabLayout) target;
                // Same rule as the segment layout: a different tagged position selects that tab
                // and notifies onTabSelect, the current position notifies onTabReselect.
                int position = (int) view.getTag();
                if (commonTabLayout.currentTab != position) {
                    commonTabLayout.setCurrentTab(position);
                    if (commonTabLayout.onTabSelectListener != null) {
                        commonTabLayout.onTabSelectListener.onTabSelect(position);
                    }
                } else {
                    if (commonTabLayout.onTabSelectListener != null) {
                        commonTabLayout.onTabSelectListener.onTabReselect();
                    }
                }
                break;
            }
            case 1: {
                PictureCropFragment fragment = (PictureCropFragment) target;
                fragment.onBackStack();
                break;
            }
            // Catches every id without its own case, so an unexpected id with a target of any
            // other type fails on this cast.
            default: {
                PaymentMethodAdapter adapter = (PaymentMethodAdapter) target;
                // The change listener is optional; without it the click has no effect.
                if (adapter.changeListener != null) {
                    adapter.changeListener.run();
                }
                break;
            }
        }
    }
}
