/*
 * Routes each LiveData value to one of 28 handlers chosen by the kind fixed at construction;
 * target and value are cast to the types that kind expects, so pairing a kind with the wrong owner
 * throws ClassCastException on the first emission. Most kinds pass a Resource straight to a
 * handler on the owning screen. The rest work inline: kind 1 rebinds one comment row, kind 2 sets
 * up the main activity's startup popups and floating image, kind 24 refreshes trade search labels,
 * and kinds 8, 17, 22, 26 and the default branch act on the Resource status themselves.
 */
package app.gamedetail;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import com.android.basis.base.BaseDialogFragment;
import com.android.basis.helper.TextHelper;
import com.android.widget.floating.FloatWindowContext;
import com.android.widget.floating.FloatWindowParentLayout;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.module.platform.data.model.AppVersionUpgrade;
import com.module.platform.data.model.ScreenAdv;
import com.module.platform.data.model.SummerDayActivity;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.common.VersionUpgradeDialog;
import com.xt3011.gameapp.databinding.DialogVersionUpgradeBinding;
import com.xt3011.gameapp.game.GameSubjectListActivity;
import com.xt3011.gameapp.game.adapter.GameCommentListAdapter;
import com.xt3011.gameapp.main.MainActivity;
import com.xt3011.gameapp.main.WelcomeFragment;
import com.xt3011.gameapp.mygame.PurchasedFragment;
import com.xt3011.gameapp.order.RebateOrderListFragment;
import com.xt3011.gameapp.order.RechargeOrderDetailFragment;
import com.xt3011.gameapp.order.RechargeOrderListFragment;
import com.xt3011.gameapp.order.TradeBuyOrderDetailFragment;
import com.xt3011.gameapp.rebate.RebateApplyDescriptionFragment;
import com.xt3011.gameapp.rebate.RebateApplyFragment;
import com.xt3011.gameapp.rebate.RebateApplyQuestionListFragment;
import com.xt3011.gameapp.recommend.RecommendOtherGameListFragment;
import com.xt3011.gameapp.recommend.TodayOpenServiceGameListFragment;
import com.xt3011.gameapp.recommend.TodayReleaseGameListFragment;
import com.xt3011.gameapp.recommend.WxMiniGameListFragment;
import com.xt3011.gameapp.release.GameAccountSelectorFragment;
import com.xt3011.gameapp.search.SearchActivity;
import com.xt3011.gameapp.search.SearchEmptyFragment;
import com.xt3011.gameapp.search.SearchResultFragment;
import com.xt3011.gameapp.service.CommonQuestionDetailFragment;
import com.xt3011.gameapp.service.CommonQuestionListFragment;
import com.xt3011.gameapp.service.CustomerServiceFragment;
import com.xt3011.gameapp.service.adapter.CustomerServiceAdapter;
import com.xt3011.gameapp.trade.SearchTradeFragment;
import com.xt3011.gameapp.trade.SearchTradeResultFragment;
import com.xt3011.gameapp.trade.adapter.SearchTradeHeaderAdapter;
import com.xt3011.gameapp.wallet.BindAlipayFragment;
import com.xt3011.gameapp.wallet.WalletWithdrawalFragment;
import com.xt3011.gameapp.wallet.WalletWithdrawalPasswordEditDialog;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.floating.FloatingViewController;
import app.image.ImageLoader;
import logging.Logger;
import app.model2.Banner;
import app.model2.ContactConfig;
import app.model2.StartupSources;
import app.model2.StringPair;
import app.model2.TradeType;
import network2.ApiResponse;
import app.order.OrderChangeNotifier;
import app.popup2.PopupManager;
import app.popup2.PopupState;
import app.popup2.PopupType;
import app.resource.Resource;
import app.snackbar.CustomSnackBar;
import app.wallet.callback.WalletWithdrawalResultListener;

public final class ResourceObserver implements Observer {

    // Selects which owner and handler this instance serves.
    public final int kind;
    /**
     * Owner whose real type must match kind, e.g. kind 8 needs a TradeBuyOrderDetailFragment and
     * kind 24 a SearchTradeHeaderAdapter; it is cast anew on each emission.
     */
    public final Object target;

    public ResourceObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Kinds 0 to 26 are listed; any other int, negative or larger, falls to the withdrawal
        // password dialog branch.
        switch (kind) {
            case 0:
                GameSubjectListActivity.handleSubjectState((GameSubjectListActivity) target, (Resource) obj);
                return;
            case 1:
                GameCommentListAdapter adapter = (GameCommentListAdapter) target;
                // Kind 1 takes a Pair of adapter position and payload rather than a Resource; the
                // first element must be an Integer.
                Pair pair = (Pair) obj;
                // The payload goes with the change notice, so the adapter can update only part of
                // that row when it binds with payloads.
                adapter.notifyItemChanged(((Integer) pair.first).intValue(), pair.second);
                return;
            case 2:
                MainActivity mainActivity = (MainActivity) target;
                Resource<StartupSources> resource = (Resource) obj;
                // Only SUCCEED and FAILED act; a loading or any other status leaves the main
                // screen untouched.
                switch (resource.status) {
                    case SUCCEED:
                        StartupSources startupSources = resource.data;
                        ApiResponse<AppVersionUpgrade> upgradeResponse = startupSources.upgradeSource;
                        // An upgrade needs code 1, a value and a non-blank link; when the dialog
                        // is shown, the break skips every later step of this emission, so no popup
                        // state is stored, the floating image is left alone and loadScreenAdv is
                        // not called.
                        if (upgradeResponse.getCode() == 1 && upgradeResponse.value != null && TextHelper.isNotBlank(upgradeResponse.value.getHref())) {
                            BaseDialogFragment<DialogVersionUpgradeBinding> dialog = new VersionUpgradeDialog();
                            AppVersionUpgrade value = upgradeResponse.value;
                            Bundle bundle2 = new Bundle();
                            bundle2.putParcelable("version_info", value);
                            // The upgrade data travels as the parcelable "version_info", and the
                            // dialog class name serves as the fragment tag.
                            dialog.showDialog(mainActivity.getSupportFragmentManager(), "com.xt3011.gameapp.common.VersionUpgradeDialog", bundle2);
                            break;
                        }
                        ApiResponse<StringPair> noticeResponse = startupSources.noticeSource;
                        // A notice is stored only with code 1, a value and non-blank second text;
                        // popup states are kept in the shared PopupManager keyed by PopupType.
                        if (noticeResponse.getCode() == 1 && noticeResponse.value != null && TextHelper.isNotBlank(noticeResponse.value.second)) {
                            PopupManager.getInstance().popupStates.put(PopupType.OFFICIAL_NOTICE, new PopupState(noticeResponse.value));
                        }
                        ApiResponse<SummerDayActivity> summerActivityResponse = startupSources.summerActivitySource;
                        // The activity popup needs code 1, a value and isShow equal to 1; if so
                        // its state is stored and its image loaded into the floating image,
                        // otherwise an attached floating window is removed. Example: isShow 0 with
                        // code 1 still takes the removal path.
                        if (summerActivityResponse.getCode() == 1 && summerActivityResponse.value != null && summerActivityResponse.value.getIsShow() == 1) {
                            PopupManager.getInstance().popupStates.put(PopupType.APP_ACTIVITY, new PopupState(summerActivityResponse.value));
                            String imageUrl = summerActivityResponse.value.getImageUrl();
                            // Both override sides use the x206 dimension, so the request asks for
                            // the same pixel size in width and height.
                            int dimensionPixelSize = mainActivity.getResources().getDimensionPixelSize(R.dimen.x206);
                            ImageLoader.getInstance();
                            // The request uses encode quality 80 and RGB_565 decoding, which needs
                            // two bytes per pixel instead of four; the placeholder drawable covers
                            // both a failed load and a null URL; only the transformed resource is
                            // cached on disk, and the image cross-fades in.
                            ImageLoader.with(mainActivity)
                                    .load(imageUrl).encodeQuality(80)
                                    .override(dimensionPixelSize, dimensionPixelSize)
                                    .format(DecodeFormat.PREFER_RGB_565)
                                    .error(R.drawable.svg_image_placeholder)
                                    .fallback(R.drawable.svg_image_placeholder)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .transition(DrawableTransitionOptions.withCrossFade()).into(mainActivity.floatImage);
                        } else {
                            // The floating controller holds its window context through a
                            // Reference; a null reference means there is no window to remove.
                            FloatingViewController floatingViewController = mainActivity.floatWindowHelper;
                            Reference<FloatWindowContext> reference = floatingViewController.viewRef;
                            // Only an attached float window can be removed here.
                            if (reference != null && reference.get().parentLayout.isAttachedToWindow()) {
                                FloatWindowContext floatWindowContext = floatingViewController.viewRef.get();
                                try {
                                    // The hiding flag is cleared before the layout is removed at
                                    // once with removeViewImmediate; a null window manager or
                                    // parent layout skips removal but keeps the flag change.
                                    floatWindowContext.hiding = false;
                                    WindowManager windowManager = floatWindowContext.windowManager;
                                    if (windowManager != null) {
                                        FloatWindowParentLayout parentLayout = floatWindowContext.parentLayout;
                                        if (parentLayout != null) {
                                            windowManager.removeViewImmediate(parentLayout);
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any removal failure is only logged at debug, so this branch
                                    // still goes on to the screen ad and survey checks and to
                                    // loadScreenAdv.
                                    String message = e.getMessage();
                                    Logger.debug(message);
                                }
                            }
                        }
                        ApiResponse<ScreenAdv> screenAdvResponse = startupSources.screenAdvSource;
                        // A screen ad is stored only with code 1, a value and a non-blank image.
                        if (screenAdvResponse.getCode() == 1 && screenAdvResponse.value != null && TextHelper.isNotBlank(screenAdvResponse.value.getImage())) {
                            PopupManager.getInstance().popupStates.put(PopupType.SCREEN_ADV, new PopupState(screenAdvResponse.value));
                        }
                        ApiResponse<Banner> profileResponse = startupSources.profileSource;
                        // The profile source carries a Banner and is stored as the question survey
                        // popup when its image is non-blank.
                        if (profileResponse.getCode() == 1 && profileResponse.value != null && TextHelper.isNotBlank(profileResponse.value.image)) {
                            PopupManager.getInstance().popupStates.put(PopupType.QUESTION_SURVEY, new PopupState(profileResponse.value));
                        }
                        // Runs once per successful emission that showed no upgrade dialog, after
                        // all popup states above are stored.
                        PopupManager.getInstance().loadScreenAdv();
                        break;
                    case FAILED:
                        // Failure only logs the error message under a fixed tag; no popup state
                        // changes and loadScreenAdv is skipped.
                        Log.e("Main弹框相关API请求错误", resource.error.getMsg());
                        break;
                    default:
                        break;
                }
                return;
            case 3:
                ((WelcomeFragment) target).handleAdResult((Resource) obj);
                return;
            case 4:
                PurchasedFragment.onLoadStateChanged((PurchasedFragment) target, (Resource) obj);
                return;
            case 5:
                RebateOrderListFragment.onOrderResource((RebateOrderListFragment) target, (Resource) obj);
                return;
            case 6:
                RechargeOrderDetailFragment.handleResource((RechargeOrderDetailFragment) target, (Resource) obj);
                return;
            case 7:
                RechargeOrderListFragment.handleResource((RechargeOrderListFragment) target, (Resource) obj);
                return;
            case 8:
                TradeBuyOrderDetailFragment tradeBuyOrderDetailFragment = (TradeBuyOrderDetailFragment) target;
                Resource<Pair> resource3 = (Resource) obj;
                switch (resource3.status) {
                    case LOADING:
                        tradeBuyOrderDetailFragment.viewStateService.showDefault();
                        break;
                    case SUCCEED:
                        // Success marks four trade lists as changed through the shared notifier,
                        // shows the Pair's second element as a toast, then finishes the host
                        // activity.
                        OrderChangeNotifier.getInstance().notifyChanged(TradeType.TRADE_LIST, TradeType.BUY_ALL, TradeType.BUY_UNPAID, TradeType.BUY_CANCELED);
                        // The Pair's second element must be a CharSequence; its first element is
                        // not read.
                        CustomSnackBar.makeToast(tradeBuyOrderDetailFragment.requireContext(), (CharSequence) resource3.data.second).show();
                        tradeBuyOrderDetailFragment.viewStateService.showEmpty();
                        tradeBuyOrderDetailFragment.requireActivity().finish();
                        break;
                    case FAILED:
                        // Failure keeps the screen open: the error message is shown and the view
                        // goes back to the empty state.
                        tradeBuyOrderDetailFragment.showSnackBar(resource3.error.getMsg());
                        tradeBuyOrderDetailFragment.viewStateService.showEmpty();
                        break;
                    default:
                        break;
                }
                return;
            case 9:
                RebateApplyDescriptionFragment.handleViewState((RebateApplyDescriptionFragment) target, (Resource) obj);
                return;
            case 10:
                RebateApplyFragment.onRebateListResult((RebateApplyFragment) target, (Resource) obj);
                return;
            case 11:
                RebateApplyQuestionListFragment.applyLoadState((RebateApplyQuestionListFragment) target, (Resource) obj);
                return;
            case 12:
                RecommendOtherGameListFragment.onListResult((RecommendOtherGameListFragment) target, (Resource) obj);
                return;
            case 13:
                TodayOpenServiceGameListFragment.onListResult((TodayOpenServiceGameListFragment) target, (Resource) obj);
                return;
            case 14:
                TodayReleaseGameListFragment.onListResult((TodayReleaseGameListFragment) target, (Resource) obj);
                return;
            case 15:
                WxMiniGameListFragment.onListResult((WxMiniGameListFragment) target, (Resource) obj);
                return;
            case 16:
                GameAccountSelectorFragment.handleLoadResult((GameAccountSelectorFragment) target, (Resource) obj);
                return;
            case 17:
                SearchActivity searchActivity = (SearchActivity) target;
                Resource<List> resource4 = (Resource) obj;
                // Every status, loading included, is logged before it is handled.
                Logger.debug("搜索请求：" + resource4.status);
                switch (resource4.status) {
                    case LOADING:
                        searchActivity.stateService.showDefault();
                        break;
                    case SUCCEED:
                        searchActivity.stateService.showEmpty();
                        // Success hands the data list to showResults after switching to the empty
                        // state view.
                        searchActivity.showResults(resource4.data);
                        break;
                    case FAILED:
                        searchActivity.stateService.showEmpty();
                        Logger.debug(resource4.error.getMsg());
                        // Failure still calls showResults, with an immutable empty list, so the
                        // result view is fed even when the search fails.
                        searchActivity.showResults(Collections.emptyList());
                        break;
                    default:
                        break;
                }
                return;
            case 18:
                SearchEmptyFragment.handleSearchState((SearchEmptyFragment) target, (Resource) obj);
                return;
            case 19:
                SearchResultFragment.handleResultState((SearchResultFragment) target, (Resource) obj);
                return;
            case 20:
                CommonQuestionDetailFragment.applyDetailState((CommonQuestionDetailFragment) target, (Resource) obj);
                return;
            case 21:
                CommonQuestionListFragment.applyListState((CommonQuestionListFragment) target, (Resource) obj);
                return;
            case 22:
                CustomerServiceFragment customerServiceFragment = (CustomerServiceFragment) target;
                Resource<Pair<ApiResponse<List>, ApiResponse<ContactConfig>>> resource5 = (Resource) obj;
                // Kind 22 tests status ordinals instead of names; ordinal 1 takes the success path
                // below and any ordinal other than 1 or 3 returns with no change.
                int ordinal5 = resource5.status.ordinal();
                CustomerServiceAdapter questionAdapter = customerServiceFragment.headerAdapter;
                CustomerServiceAdapter contactAdapter = customerServiceFragment.contentAdapter;
                if (ordinal5 != 1) {
                    if (ordinal5 != 3) {
                        return;
                    }
                    questionAdapter.getCurrentList();
                    contactAdapter.getCurrentList();
                    return;
                }
                Pair<ApiResponse<List>, ApiResponse<ContactConfig>> pair2 = resource5.data;
                ApiResponse<List> questionResponse = pair2.first;
                // Each group is filled only with code 1, a value and at least one item, otherwise
                // that adapter is cleared; the two checks are independent, so one group can fill
                // while the other clears.
                if (questionResponse.getCode() == 1 && questionResponse.value != null && !questionResponse.value.isEmpty()) {
                    // The copy into a new ArrayList gives the adapter its own list, so later
                    // changes to the response list do not reach it.
                    questionAdapter.submitGroup("常见问题", new ArrayList<>(questionResponse.value));
                } else {
                    questionAdapter.clear();
                }
                ApiResponse<ContactConfig> contactResponse = pair2.second;
                // Contacts come from the config's getItems; an empty item list clears the contact
                // group even when code is 1.
                if (contactResponse.getCode() == 1 && contactResponse.value != null && !contactResponse.value.getItems().isEmpty()) {
                    contactAdapter.submitGroup("联系客服", new ArrayList<>(contactResponse.value.getItems()));
                    return;
                } else {
                    contactAdapter.clear();
                    return;
                }
            case 23:
                SearchTradeFragment.handleState((SearchTradeFragment) target, (Resource) obj);
                return;
            case 24:
                SearchTradeHeaderAdapter headerAdapter = (SearchTradeHeaderAdapter) target;
                // Kind 24 takes a plain List, not a Resource; the labels are replaced in place,
                // and an empty list leaves the header with no labels.
                List list = (List) obj;
                ArrayList arrayList = headerAdapter.labels;
                arrayList.clear();
                arrayList.addAll(list);
                // notifyDataSetChanged redraws every row since the whole label list may differ.
                headerAdapter.notifyDataSetChanged();
                return;
            case 25:
                SearchTradeResultFragment.handleState((SearchTradeResultFragment) target, (Resource) obj);
                return;
            case 26:
                BindAlipayFragment bindAlipayFragment = (BindAlipayFragment) target;
                Resource<CharSequence> resource6 = (Resource) obj;
                switch (resource6.status) {
                    case LOADING:
                        bindAlipayFragment.viewStateService.showDefault();
                        break;
                    case SUCCEED:
                        // On success the account and name are read back from the fragment's inputs
                        // and sent to the parent fragment manager under "bind_alipay_account"
                        // before the message is shown and onBackStack runs.
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("alipay_account", bindAlipayFragment.getAccountText());
                        bundle3.putString("alipay_auth_name", bindAlipayFragment.getAuthNameText());
                        bindAlipayFragment.getParentFragmentManager().setFragmentResult("bind_alipay_account", bundle3);
                        bindAlipayFragment.showSnackBar(resource6.data);
                        bindAlipayFragment.onBackStack();
                        break;
                    case FAILED:
                        // Failure shows the error and returns to the empty state; the fragment
                        // stays open.
                        bindAlipayFragment.showSnackBar(resource6.error.getMsg());
                        bindAlipayFragment.viewStateService.showEmpty();
                        break;
                    default:
                        break;
                }
                return;
            default:
                // Default, for every kind not listed: target must be a
                // WalletWithdrawalPasswordEditDialog and the value a Resource of String.
                WalletWithdrawalPasswordEditDialog walletWithdrawalPasswordEditDialog = (WalletWithdrawalPasswordEditDialog) target;
                Resource<String> resource7 = (Resource) obj;
                switch (resource7.status) {
                    case LOADING:
                        walletWithdrawalPasswordEditDialog.keyboardController.showDefault();
                        break;
                    case SUCCEED:
                        // On success a set callback must be a WalletWithdrawalResultListener or
                        // the cast throws; its withdrawal fragment runs onBackStack and, if it has
                        // a listener, reports result code 2 with that fragment's arguments.
                        WalletWithdrawalPasswordEditDialog.PasswordEditCallback resultCallback = walletWithdrawalPasswordEditDialog.passwordEditCallback;
                        if (resultCallback != null) {
                            String password = resource7.data;
                            WalletWithdrawalFragment walletWithdrawalFragment = ((WalletWithdrawalResultListener) resultCallback).fragment;
                            walletWithdrawalFragment.onBackStack();
                            if (walletWithdrawalFragment.listener != null) {
                                walletWithdrawalFragment.listener.onResult(2, walletWithdrawalFragment.getArguments());
                            }
                        }
                        // These run with or without a callback; dismissAllowingStateLoss closes
                        // the dialog even after the state has been saved, where a plain dismiss
                        // would throw IllegalStateException.
                        walletWithdrawalPasswordEditDialog.keyboardController.showEmpty();
                        walletWithdrawalPasswordEditDialog.dismissAllowingStateLoss();
                        break;
                    case FAILED:
                        // Failure shows the error and keeps the dialog open.
                        walletWithdrawalPasswordEditDialog.showSnackBar(resource7.error.getMsg());
                        walletWithdrawalPasswordEditDialog.keyboardController.showEmpty();
                        break;
                    default:
                        break;
                }
                return;
        }
    }
}
