/*
 * Shows a limited-time coupon activity page, with one header row above a coupon list, and lets the
 * signed-in user claim the coupons or jump to the related game list. initData registers observers
 * on the view model's activity and exchange results and fires the first NewcomerCouponRequest;
 * onReload and onAccountChanged repeat that request. The static helpers take the fragment as an
 * explicit argument and change its bindings, adapters and view state from outside an instance
 * method. receiveStrategy, which holds the guide link, is filled in from each successful load and
 * later handed to the host by openStrategy.
 */
package com.xt3011.gameapp.card;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.arch.model.BaseViewModel;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.ScrollAlphaListener;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.card.adapter.CouponActivityAdapter;
import com.xt3011.gameapp.card.adapter.CouponActivityListAdapter;
import com.xt3011.gameapp.card.viewmodel.SummerActivityViewModel;
import com.xt3011.gameapp.databinding.FragmentCouponActivityListBinding;
import com.xt3011.gameapp.game.GameSubjectListActivity;

import app.account.handler.ViewStateHandler;
import app.card.CouponActivityListClickListener;
import app.card.CouponActivityListConsumer;
import app.card.CouponActivityListObserver;
import app.card.CouponActivityRunnable;
import app.error.ApiException;
import app.model2.Coupon;
import app.mapper.ResultMapper;
import app.resource.Resource;
import app.reload.ReloadListener;
import app.request.NewcomerCouponRequest;
import app.route.RouteBuilder;
import app.route.RouteHelper;
import app.snackbar.CustomSnackBar;
import app.ui.AbstractViewOverlay;
import app.account.handler.AccountUpdater;
import app.account.handler.SchedulerProvider;
import viewmodel.ViewModelFactory;
import viewstate.host.ViewStateWrapper;
import network2.StatisticsReporter;
import release.callback.ResultCallback;
import java.util.Collections;
import java.util.List;

public class CouponActivityListFragment extends BaseFragment<FragmentCouponActivityListBinding> implements ReloadListener {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Holds the second half of the last successful result's pair, or "" when that result had no
     * data; openStrategy sends it to the host as is.
     */
    private String receiveStrategy;//攻略链接

    private SummerActivityViewModel viewModel;
    private final CouponActivityAdapter headerAdapter = new CouponActivityAdapter();
    private final CouponActivityListAdapter couponListAdapter = new CouponActivityListAdapter();
    /**
     * The header adapter comes first, so its single row is always drawn above the coupons.
     */
    private final ConcatAdapter adapter = new ConcatAdapter(headerAdapter, couponListAdapter);
    private ViewStateWrapper<ApiException> viewStateService;
    /**
     * Stays null unless the host context implements ResultCallback, and then openStrategy does
     * nothing.
     */
    @Nullable
    private ResultCallback callbacks;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_coupon_activity_list;
    }

    @Override
    public void initData() {
        viewModel = ViewModelFactory.get(this, SummerActivityViewModel.class);
        // Both observers are registered before the request below starts, so the first emission
        // into activityResult is not missed.
        viewModel.activityResult.observe(this, new CouponActivityListObserver(this, 0));
        viewModel.exchangeResult.observe(this, new CouponActivityListObserver(this, 1));
        final boolean loggedIn = AccountHelper.getInstance().isLoggedIn();
        final LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
        // Sends the current login state with the request; onReload and onAccountChanged build the
        // same request, the latter with loggedIn forced to true.
        new NewcomerCouponRequest(lifecycleOwner, loggedIn, 1).load(viewModel.activityResult);
        AccountHelper.getInstance().observeAccount(this, new CouponActivityListConsumer(this, 0));
    }

    @Override
    public void initView() {
        setAppearanceLightStatusBars(true);
        setStatusBarColor(Color.TRANSPARENT);
        binding.toolbar.setTitle("限时专享");
        binding.toolbar.setNavigationOnClickListener(new CouponActivityListClickListener(this, 0));
        final int accentColor = ColorUtils.getThemeColor(requireContext(), R.attr.colorAccent);
        // Reports scroll progress together with the accent colour, so the app bar can be tinted as
        // the list moves.
        binding.recyclerView.addOnScrollListener(new ScrollAlphaListener(new CouponActivityListConsumer(this, 1), accentColor));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.actionButton.setOnClickListener(new CouponActivityListClickListener(this, 1));
        // Adds the one header item that the list always shows; the coupon rows come only from
        // later results.
        headerAdapter.addItem(new CouponActivityAdapter.CouponActivityItem());
        headerAdapter.callback = new androidx.activity.SharedRunnable(this, 24);
        couponListAdapter.itemListener = new androidx.core.view.inputmethod.SharedCallback(this, 18);
        // The refresh layout is wrapped with this fragment as the reload listener, so a retry from
        // the overlay lands in onReload.
        viewStateService = ViewStateWrapper.create(binding.refreshLayout, this, new ViewStateHandler(12), new ViewStateHandler(13));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Casts only after the instanceof check, so a host without the interface is skipped and
        // does not throw.
        if (context instanceof ResultCallback)
            callbacks = (ResultCallback) context;
    }

    @Override
    public void onReload(AbstractViewOverlay overlay, @NonNull View v) {
        final boolean loggedIn = AccountHelper.getInstance().isLoggedIn();
        final LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
        new NewcomerCouponRequest(lifecycleOwner, loggedIn, 1).load(viewModel.activityResult);
    }

    /**
     * Handles the first load. On success it switches the toolbar to white on a transparent app bar
     * and shows the action button. On failure it only passes the resource to the header adapter's
     * clearList, with a runnable built from the fragment and the resource.
     */
    public static void applyHeaderState(CouponActivityListFragment fragment,
                                        Resource<Pair<List<Coupon>, String>> resource) {
        switch (resource.status) {
            case LOADING: fragment.viewStateService.showDefault();break;
            case SUCCEED: {
                fragment.setAppearanceLightStatusBars(true);
                fragment.binding.appBarLayout.setBackgroundColor(Color.TRANSPARENT);
                fragment.binding.toolbar.setNavigationIconTint(Color.WHITE);
                fragment.binding.toolbar.setTitleTextColor(Color.WHITE);
                fragment.binding.actionButton.setVisibility(View.VISIBLE);
                //获取携带的攻略网页链接
                fragment.receiveStrategy = resource.data != null ? resource.data.second : "";
                // Null data becomes an empty list, so isAllCompleted and replaceItems are never
                // given null.
                final List<Coupon> couponList = resource.data != null ? resource.data.first : Collections.emptyList();
                //显示头部与完成状态
                final boolean checked = fragment.viewModel.isAllCompleted(couponList);
                fragment.headerAdapter.setAllChecked(checked);
                //绑定优惠券列表
                fragment.couponListAdapter.replaceItems(couponList);
                //展示空状态
                fragment.viewStateService.showEmpty();
            }
            break;
            case FAILED: {
                fragment.headerAdapter.clearList(new CouponActivityRunnable(fragment, resource, 0));
            }
            break;
        }
    }

    /**
     * Handles reloads after the page is set up. Unlike applyHeaderState it leaves the toolbar as
     * it is, and a failure shows a snackbar instead of the error page.
     */
    public static void applyListState(CouponActivityListFragment fragment,
                                      Resource<Pair<List<Coupon>, String>> resource) {
        switch (resource.status) {
            case LOADING: fragment.viewStateService.showDefault();break;
            case SUCCEED: {
                fragment.viewStateService.showEmpty();
                fragment.receiveStrategy = resource.data != null ? resource.data.second : "";
                final List<Coupon> couponList = resource.data != null ? resource.data.first : Collections.emptyList();
                //更新完成状态
                final boolean checked = fragment.viewModel.isAllCompleted(couponList);
                fragment.headerAdapter.setAllChecked(checked);
                //绑定优惠券列表
                fragment.couponListAdapter.replaceItems(couponList);
            }
            break;
            case FAILED: {
                //弹出错误提示
                fragment.showSnackBar(resource.error.getMsg());
                //展示空状态
                fragment.viewStateService.showEmpty();
            }
            break;
        }
    }

    public static void applyCouponState(CouponActivityListFragment fragment,
                                        Resource<Object> resource) {
        // The exchange result is handed to the coupon adapter's clearList with a runnable that
        // carries the fragment and the resource.
        fragment.couponListAdapter.clearList(new CouponActivityRunnable(fragment, resource, 1));
    }

    public static void openStrategy(CouponActivityListFragment fragment) {
        if (fragment.callbacks != null) {
            final Bundle resultData = CouponActivityStrategyFragment.toBundle(fragment.receiveStrategy);
            // Result code 2 carries the bundle from CouponActivityStrategyFragment.toBundle, so
            // the strategy page reads the link back under the same key.
            fragment.callbacks.onResult(2, resultData);
        }
    }

    /**
     * Handles the action button. A guest is told to sign in and sent to the login route. If every
     * current coupon is completed, the user goes to the game subject list; otherwise an exchange
     * runs for the whole current list.
     */
    public static void onReceiveClick(CouponActivityListFragment fragment) {
        if (!AccountHelper.getInstance().isLoggedIn()) {
            CustomSnackBar.makeToast(fragment.requireContext(), "您还未登录，请登录后再领取!").show();
            RouteHelper.getInstance().createLoginRoute(fragment.requireContext()).start();
        }else {
            //账号已登录
            //判断当前优惠券是否全部为已完成
            final boolean checked = fragment.viewModel.isAllCompleted(fragment.couponListAdapter.getCurrentList());
            //已领取的跳转到游戏列表，未领取的兑换
            if (checked) {
                StatisticsReporter.getInstance().reportStatistics(25, 0, "");
                // Stays 0 when the list is empty; otherwise it takes the project id of the first
                // coupon only.
                int gameId = 0;
                if (fragment.couponListAdapter.getCurrentList().size() > 0)
                    gameId = ((Coupon) fragment.couponListAdapter.getCurrentList().get(0)).getProjectId();
                final RouteBuilder route = RouteHelper.getInstance().createRoute(fragment.requireContext(), GameSubjectListActivity.class);
                route.extras.putInt("game_subject_id", gameId);
                route.start();
            }else {
                final BaseViewModel exchangeViewModel = fragment.viewModel;
                final List<Coupon> couponList = fragment.couponListAdapter.getCurrentList();
                final SchedulerProvider provider = SchedulerProvider.getInstance();
                final LifecycleOwner lifecycleOwner = exchangeViewModel.getLifecycleOwner();
                // Runs the exchange on the view model's lifecycle owner, mapping the coupon list
                // through ResultMapper and passing the result on to AccountUpdater with the view
                // model.
                provider.execute(lifecycleOwner, couponList, new ResultMapper(0, couponList), new AccountUpdater(exchangeViewModel, 4));
            }
        }
    }

    public static void onAccountChanged(CouponActivityListFragment fragment, @Nullable Account account) {
        // A null account, an invalid one or any status other than 0 closes the host activity
        // instead of reloading.
        if (account != null && account.isValid() && account.getStatus() == 0) {
            final SummerActivityViewModel viewModel = fragment.viewModel;
            final LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
            new NewcomerCouponRequest(lifecycleOwner, true, 1).load(viewModel.activityResult);
        }
        else fragment.requireActivity().finish();
    }

    public static void applyBackgroundColor(CouponActivityListFragment fragment, Pair<Integer, Integer> pair) {
        // Uses only the second value of the pair as the colour; the first value is ignored.
        fragment.binding.appBarLayout.setBackgroundColor(pair.second);
    }

    /**
     * Undoes the success styling from applyHeaderState: dark status bar icons, a white app bar,
     * primary-colour toolbar text and a hidden action button. The error page is then shown from
     * resource.error.
     */
    public static void showErrorState(CouponActivityListFragment fragment, Resource<Object> resource) {
        fragment.setAppearanceLightStatusBars(false);
        final int textColorPrimary = ColorUtils.getThemeColor(fragment.requireContext(), R.attr.textColorPrimary);
        fragment.binding.appBarLayout.setBackgroundColor(Color.WHITE);
        fragment.binding.toolbar.setNavigationIconTint(textColorPrimary);
        fragment.binding.toolbar.setTitleTextColor(textColorPrimary);
        fragment.binding.actionButton.setVisibility(View.GONE);
        fragment.viewStateService.showDefaultData(resource.error);
    }
}
