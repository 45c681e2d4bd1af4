/*
 * Shows the newcomer reward page: a header adapter and a coupon adapter joined in one
 * ConcatAdapter, filled from the view model's awardResult, with coupon claims answered through
 * rewardResult. initData observes awardResult, rewardResult and the account LiveData, and each
 * gets its own tagged NewcomerAwardObserver. A change in the account state fires bindLoginState,
 * which asks for page 0 of coupons with the current login flag. The public static handlers take
 * the fragment as an explicit argument and update its binding, adapters and view-state wrapper.
 * Scrolling blends the toolbar tint from white toward the theme text color and switches the
 * status-bar appearance at the halfway offset.
 */
package com.xt3011.gameapp.card;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.ScrollAlphaListener;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.card.adapter.NewcomerAwardAdapter;
import com.xt3011.gameapp.card.adapter.NewcomerAwardListAdapter;
import com.xt3011.gameapp.card.viewmodel.NewcomerAwardViewModel;
import com.xt3011.gameapp.databinding.FragmentNewcomerAwardListBinding;
import com.xt3011.gameapp.game.GameSubjectListActivity;

import viewstate.host.ViewStateWrapper;

import app.account.handler.ViewStateHandler;

import app.reload.ReloadListener;

import app.error.ApiException;

import app.card.NewcomerAwardClickListener;
import app.card.NewcomerAwardObserver;
import app.card.NewcomerAwardRunnable;

import app.picker.FragmentResultConsumer;

import app.resource.Resource;

import app.model2.Coupon;
import app.model2.TripleResult;

import app.request.NewcomerCouponRequest;
import request.ReceiveCouponRequest;

import app.route.RouteBuilder;
import app.route.RouteHelper;

import app.snackbar.CustomSnackBar;

import app.ui.AbstractViewOverlay;

import release.callback.ResultCallback;

import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.List;

public class NewcomerAwardListFragment
        extends BaseFragment<FragmentNewcomerAwardListBinding>
        implements ReloadListener {

    public static final int INITIAL_PAGE;

    private NewcomerAwardViewModel viewModel;
    private ViewStateWrapper<ApiException> viewStateService;

    private NewcomerAwardAdapter headerAdapter;
    private NewcomerAwardListAdapter couponListAdapter;
    private ConcatAdapter adapter;

    /**
     * Paired guards so computeScrollOffset calls setAppearanceLightStatusBars only when the offset
     * crosses the threshold, not on every scroll event. Both start false, so the first scroll sets
     * whichever style fits.
     */
    private boolean isStatusBarDarkChange = false, isStatusBarLightChange = false;
    private ResultCallback callbacks;
    /**
     * Holds the pair's second value from the last successful award load, or "" when that load had
     * no data. It stays null until a load succeeds, and notifyStrategyCallback passes it on.
     */
    private String receiveStrategy;

    static {
        INITIAL_PAGE = 0;
    }

    /**
     * The adapters are built here, before initView runs, so the ConcatAdapter set on the list
     * already exists. Its order puts the header rows above the coupon rows.
     */
    public NewcomerAwardListFragment() {
        headerAdapter = new NewcomerAwardAdapter();
        couponListAdapter = new NewcomerAwardListAdapter();
        adapter = new ConcatAdapter(headerAdapter, couponListAdapter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_newcomer_award_list;
    }

    @Override
    public void initData() {
        viewModel = ViewModelFactory.get(this, NewcomerAwardViewModel.class);
        viewModel.awardResult.observe(this, new NewcomerAwardObserver(this, 0));
        viewModel.rewardResult.observe(this, new NewcomerAwardObserver(this, 1));

        AccountHelper.getInstance().getAccountLiveData()
                .observe(this, new NewcomerAwardObserver(this, 2));
    }

    @Override
    public void initView() {
        // The theme's primary text color is the target color that the scroll listener blends
        // toward.
        int textColor = ColorUtils.getThemeColor(requireContext(), R.attr.textColorPrimary);
        RecyclerView recyclerView = binding.list;
        recyclerView.addOnScrollListener(
                new ScrollAlphaListener(new FragmentResultConsumer(textColor, 1, this), -1));

        // Starts with light status-bar icons and a transparent bar so the page header shows behind
        // it.
        setAppearanceLightStatusBars(true);
        setStatusBarColor(Color.TRANSPARENT);
        binding.toolbar.setNavigationOnClickListener(new NewcomerAwardClickListener(this, 0));
        binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.list.setAdapter(adapter);

        couponListAdapter.itemListener = new androidx.core.view.inputmethod.SharedCallback(this, 19);
        binding.strategyButton.setOnClickListener(new NewcomerAwardClickListener(this, 1));

        // The wrapper binds the refresh layout and this fragment as ReloadListener, so onReload
        // drives retries from the view-state layer.
        viewStateService = ViewStateWrapper.create(
                binding.refreshLayout, this,
                new ViewStateHandler(12), new ViewStateHandler(13));
    }

    /**
     * 处理头部回调
     */
    public static void handleHeaderState(NewcomerAwardListFragment fragment,
                                         Resource<Pair<List<Coupon>, String>> resource) {
        switch (resource.status) {
            case LOADING: {
                fragment.viewStateService.showDefault();
                break;
            }
            // The toolbar goes white on a transparent app bar to sit over the header, and
            // computeScrollOffset changes it again once the user scrolls.
            case SUCCEED: {
                fragment.setAppearanceLightStatusBars(true);
                fragment.binding.appbar.setBackgroundColor(Color.TRANSPARENT);
                fragment.binding.toolbar.setNavigationIconTint(Color.WHITE);
                fragment.binding.toolbar.setTitleTextColor(Color.WHITE);

                fragment.binding.strategyButton.setVisibility(View.VISIBLE);

                Pair<List<Coupon>, String> data = resource.data;
                // A null data pair leaves an empty strategy and an empty coupon list rather than
                // failing.
                fragment.receiveStrategy = data != null ? data.second : "";
                List<Coupon> list = data != null ? data.first : Collections.emptyList();
                fragment.couponListAdapter.replaceItems(list);
                // Adds the header row after the coupon list has been replaced.
                fragment.headerAdapter.addItem("新人福利");

                fragment.viewStateService.showEmpty();
                break;
            }
            case FAILED: {
                // Clears the header and gives the adapter a runnable that carries this resource
                // and tag 0 for what follows the clear. The wrapper then gets the error.
                fragment.headerAdapter.clearList(
                        new NewcomerAwardRunnable(fragment, resource, 0));
                fragment.viewStateService.showDefaultData(resource.error);
                break;
            }
        }
    }

    /**
     * 处理列表回调
     */
    public static void updateCouponList(NewcomerAwardListFragment fragment,
                                        Resource<?> resource) {
        // Only the coupon adapter is cleared here, with tag 1 on the runnable that is handed in.
        fragment.couponListAdapter.clearList(
                new NewcomerAwardRunnable(fragment, resource, 1));
    }

    /**
     * 处理领取回调
     */
    public static void handleCouponState(NewcomerAwardListFragment fragment,
                                         Resource<TripleResult<Integer, String, String>> resource) {
        switch (resource.status) {
            case LOADING: {
                fragment.viewStateService.showDefault();
                break;
            }

            case SUCCEED: {
                TripleResult<Integer, String, String> result = resource.data;
                fragment.showSnackBar(result.third);

                // The first value of the result is the claimed item's index in the coupon
                // adapter's own list, not in the ConcatAdapter. It is read back to mark that
                // coupon received and to refresh its row in place.
                int position = result.first;
                Coupon coupon = (Coupon) fragment.couponListAdapter.getCurrentList()
                        .get(position);
                coupon.markReceived();
                fragment.couponListAdapter.notifyItemChanged(position, coupon);
                fragment.viewStateService.showEmpty();
                break;
            }

            case FAILED: {
                // A failed claim shows the API message as a snackbar and leaves the list
                // unchanged.
                fragment.showSnackBar(resource.error.getMsg());
                fragment.viewStateService.showEmpty();
                break;
            }
        }
    }

    /**
     * 优惠券领取
     */
    public static void handleItemClick(NewcomerAwardListFragment fragment, int position, Coupon coupon) {
        // A logged-out user sees a toast and goes to the login route, and no request is sent.
        if (!AccountHelper.getInstance().isLoggedIn()) {
            CustomSnackBar.makeToast(fragment.requireContext(), "您还未登录，请登录后再领取!").show();
            RouteHelper.getInstance()
                    .createLoginRoute(fragment.requireContext())
                    .start();
            return;
        }

        // Only a coupon whose receive value is 2 sends a claim request. Any other value opens
        // GameSubjectListActivity with the coupon's project id under "game_subject_id".
        if (coupon.getReceive() != 2) {
            RouteBuilder builder = RouteHelper.getInstance()
                    .createRoute(fragment.requireContext(), GameSubjectListActivity.class);
            builder.extras.putInt("game_subject_id", coupon.getProjectId());
            builder.start();
            return;
        }

        NewcomerAwardViewModel viewModel = fragment.viewModel;
        LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
        // The result of the claim goes into rewardResult, which handleCouponState observes. The
        // position travels with the request so that handler can find the row again.
        new ReceiveCouponRequest(lifecycleOwner, coupon.getId(), position).execute(viewModel.rewardResult);
    }

    /**
     * 计算滚动透明度
     */
    public static void computeScrollOffset(NewcomerAwardListFragment fragment,
                                           int textColor, Pair<Integer, Integer> offset) {
        // The pair's second value is used directly as the app-bar background color, and its first
        // value, on a 0 to 255 scale, drives the blend.
        fragment.binding.appbar.setBackgroundColor(offset.second);

        // Scales the offset to 0 to 1 and clamps it. For example, 128 gives 128/255 ≈ 0.502, and
        // 300 is clamped to 1.
        float alphaOffset = (float) offset.first / 0xff;
        if (alphaOffset < 0) alphaOffset = 0f;
        if (alphaOffset > 1) alphaOffset = 1f;

        // 在白色与文字颜色之间按透明度插值
        int whiteColor = Color.WHITE;
        int alpha = Color.alpha(whiteColor);
        int red = Color.red(whiteColor);
        int green = Color.green(whiteColor);
        int blue = Color.blue(whiteColor);
        // Blends each channel linearly from white to textColor. For a red channel of 33 at 0.502:
        // (33 − 255) × 0.502 ≈ −111.4, which truncates to −111, and 255 − 111 = 144.
        int colors = Color.argb(
                (int) ((Color.alpha(textColor) - alpha) * alphaOffset) + alpha,
                (int) ((Color.red(textColor) - red) * alphaOffset) + red,
                (int) ((Color.green(textColor) - green) * alphaOffset) + green,
                (int) ((Color.blue(textColor) - blue) * alphaOffset) + blue);

        fragment.binding.toolbar.setNavigationIconTint(colors);
        fragment.binding.toolbar.setTitleTextColor(colors);
        fragment.binding.strategyButton.setStrokeColor(ColorStateList.valueOf(colors));
        fragment.binding.strategyButton.setTextColor(colors);

        // At 128 (0x80) and above, dark status-bar icons are set once. Below it, light icons come
        // back once, and the flag pair blocks repeated calls.
        if (offset.first >= 0x80 && !fragment.isStatusBarDarkChange) {
            fragment.setAppearanceLightStatusBars(false);
            fragment.isStatusBarDarkChange = true;
            fragment.isStatusBarLightChange = false;
        } else if (offset.first < 0x80 && !fragment.isStatusBarLightChange) {
            fragment.setAppearanceLightStatusBars(true);
            fragment.isStatusBarDarkChange = false;
            fragment.isStatusBarLightChange = true;
        }
    }

    /**
     * 显示加载错误
     */
    public static void showErrorState(NewcomerAwardListFragment fragment,
                                      Resource<?> resource) {
        // The error layout swaps the transparent white-on-header look for a white app bar with
        // theme-colored toolbar text, and hides the strategy button.
        fragment.setAppearanceLightStatusBars(false);
        int textColor = ColorUtils.getThemeColor(fragment.requireContext(), R.attr.textColorPrimary);
        fragment.binding.appbar.setBackgroundColor(Color.WHITE);
        fragment.binding.toolbar.setNavigationIconTint(textColor);
        fragment.binding.toolbar.setTitleTextColor(textColor);
        fragment.binding.strategyButton.setVisibility(View.GONE);
        fragment.viewStateService.showDefaultData(resource.error);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // callbacks is set only when the host context implements ResultCallback. Otherwise it
        // stays null and notifyStrategyCallback does nothing.
        if (context instanceof ResultCallback)
            callbacks = (ResultCallback) context;
    }

    @Override
    public void onReload(AbstractViewOverlay viewOverlay, @NonNull View v) {
        NewcomerAwardViewModel viewModel = this.viewModel;
        // A retry reads the login flag from AccountHelper, while bindLoginState reads it from the
        // observed Account.
        boolean isLoggedIn = AccountHelper.getInstance().isLoggedIn();
        LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
        new NewcomerCouponRequest(lifecycleOwner, isLoggedIn, 0).execute(viewModel.awardResult);
    }

    /**
     * 通知进入活动
     */
    public static void notifyStrategyCallback(NewcomerAwardListFragment fragment) {
        if (null == fragment.callbacks)
            return;

        // Sends result code 2 with a bundle built from receiveStrategy. Before any load has
        // succeeded, that value is still null.
        Bundle result = CouponActivityStrategyFragment.toBundle(fragment.receiveStrategy);
        fragment.callbacks.onResult(2, result);
    }

    /**
     * 根据登录成功与否分别展示不同页面
     */
    public static void bindLoginState(NewcomerAwardListFragment fragment,
                                      Account account) {
        // A null account counts as logged out, so the coupon list is still asked for, with false.
        boolean isLogin = false;
        if (null != account)
            isLogin = account.isLogin();

        NewcomerAwardViewModel viewModel = fragment.viewModel;
        LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
        new NewcomerCouponRequest(lifecycleOwner, isLogin, 0).execute(viewModel.awardResult);
    }
}
