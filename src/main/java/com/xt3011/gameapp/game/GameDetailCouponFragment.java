/*
 * Shows a game's coupons in a refreshable list and lets the user open a coupon's detail or claim
 * it. initData reads the game id, observes the view model's couponList and couponPair streams,
 * starts the first load and listens for "coupon_state" results. initView builds the adapter and
 * the view-state wrapper that the static handlers later drive. Refresh, load-more and reload each
 * record a LoadType in the shared viewRefreshState before asking the view model to load. The
 * handlers read that field when the asynchronous result arrives, so it must describe the request
 * that produced the result.
 */
package com.xt3011.gameapp.game;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.module.platform.data.model.CouponBody;
import com.module.platform.data.model.GameCouponList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.game.adapter.GameDetailCouponAdapter;
import com.xt3011.gameapp.game.viewmodel.GameCouponViewModel;

import release.callback.ResultCallback;
import app.dispatch.ConsumerDispatcher;
import app.error.ApiException;
import factory.ViewModelFactory;
import app.gamedetail.GameDetailCouponObserver;
import app.gamedetail.GameDetailCouponResultListener;
import app.ui.select.LayoutProvider;
import navigation.ScreenFactory;
import refresh.OnLoadMoreListener;
import app.reload.ReloadListener;
import app.request.ValuePairLoader;
import app.resource.Resource;
import app.ui.AbstractViewOverlay;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameDetailCouponFragment extends BaseFragment<FragmentRecyclerViewBinding> implements OnLoadMoreListener, ReloadListener {

    /**
     * Created in initData; every load and claim goes through it, so initData must run before any
     * callback or handler.
     */
    private GameCouponViewModel viewModel;
    /**
     * Assigned in initView because the adapter needs a Context; handlers that touch it assume the
     * view already exists.
     */
    private GameDetailCouponAdapter adapter;
    private int gameId;

    /**
     * Built in initView around the refresh layout; the static handlers switch its loading, empty
     * and data states.
     */
    private ViewStateWrapper<ApiException> viewStateService;
    /**
     * Kind of the most recent load request. It starts as Default, so the first load from initData
     * is a Default load.
     */
    private LoadType viewRefreshState = LoadType.Default;
    /**
     * Set only in onAttach when the host context implements ResultCallback; while null,
     * openCouponDetail does nothing.
     */
    private ResultCallback callbacks;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        // Without arguments the empty bundle makes gameId fall back to DEFAULT_INDEX, which is 0.
        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        gameId = bundle.getInt("game_id", DEFAULT_INDEX);
        viewModel = ViewModelFactory.create(this, GameCouponViewModel.class);
        // Both streams use the same observer class, told apart only by its second argument.
        viewModel.couponList.observe(this, new GameDetailCouponObserver(this, 0));
        viewModel.couponPair.observe(this, new GameDetailCouponObserver(this, 1));
        // Runs after the observers are attached, so the LOADING state of this first load reaches
        // the fragment.
        viewModel.loadCoupons(viewRefreshState, gameId);

        // Registered on the parent's fragment manager and bound to this fragment's lifecycle, so
        // results stop arriving once it is destroyed.
        getParentFragmentManager().setFragmentResultListener("coupon_state",
                this, new GameDetailCouponResultListener(this));
    }

    @Override
    public void initView() {
        binding.refreshLayout.setRefreshListener(this);

        // Horizontal padding is the full dimension and vertical padding half of it; for example,
        // 40px gives 40 left and right and 20 top and bottom.
        int padding = getResources().getDimensionPixelSize(R.dimen.x20);
        binding.recyclerView.setPadding(padding, padding / 2, padding, padding / 2);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Assigned inline so the next two lines can attach the claim and item callbacks to the
        // same instance.
        binding.recyclerView.setAdapter(adapter = new GameDetailCouponAdapter(requireContext()));
        adapter.receiveCallback = new ConsumerDispatcher(this, 22);
        adapter.itemListener = new GameDetailCouponResultListener(this);

        // The wrapper takes the refresh layout, this fragment and two screen factories for its
        // alternate states.
        viewStateService = ViewStateWrapper.create(
                binding.refreshLayout,
                this,
                new ScreenFactory(27),
                new ScreenFactory(28));
    }

    /**
     * The LayoutProvider argument is ignored; only the recorded LoadType and gameId are used.
     */
    @Override
    public void onRefresh(@NonNull LayoutProvider nothing) {
        viewRefreshState = LoadType.Refresh;
        viewModel.loadCoupons(viewRefreshState, gameId);
    }

    /**
     * LoadMore is the only state in which onCouponsLoaded asks the adapter to append and keeps old
     * rows on failure.
     */
    @Override
    public void onLoadMore(@NonNull LayoutProvider nothing) {
        viewRefreshState = LoadType.LoadMore;
        viewModel.loadCoupons(viewRefreshState, gameId);
    }

    @Override
    public void onReload(AbstractViewOverlay nothing, @NonNull View view) {
        viewRefreshState = LoadType.Default;
        viewModel.loadCoupons(viewRefreshState, gameId);
    }

    /**
     * Copies the list item into a CouponBody, bundles it with open_type false and hands it to the
     * host under request code 3.
     */
    public static void openCouponDetail(GameDetailCouponFragment couponFragment, GameCouponList item) {
        ResultCallback resultCallback = couponFragment.callbacks;
        // 请求Activity显示该碎片
        if (resultCallback != null) {
            CouponBody couponBody = new CouponBody();
            couponBody.setGameId(couponFragment.gameId);
            couponBody.setRange(item.getRange());
            couponBody.setCouponId(item.getCouponId());
            couponBody.setName(item.getName());
            couponBody.setAmount(item.getAmount());
            couponBody.setUsageRange(item.getRange());
            couponBody.setCondition(item.getCondition());
            couponBody.setReasons(item.getReasons());
            couponBody.setCloseTime(item.getCloseTime());
            couponBody.setTimeLimit(item.getTimeLimit());
            couponBody.setStatus(item.getStatus());
            couponBody.setThreshold(item.getThreshold());
            // Only a flag value of exactly 1 becomes true; 0 or any other value becomes false.
            couponBody.setContinuable(item.getContinueFlag() == 1);
            couponBody.setLimitGet(item.getLimitGet());
            // The same rule applies to the receive flag: only 1 counts as already received.
            couponBody.received = item.getReceive() == 1;

            Bundle bundle = new Bundle();
            bundle.putParcelable("coupon_body", couponBody);
            bundle.putBoolean("open_type", false);
            resultCallback.onResult(3, bundle);
        }
    }

    /**
     * Maps each Resource status to UI changes using the LoadType recorded when the request
     * started. Example: a load-more that succeeds with no items calls finishLoading(LoadMore,
     * true) and submits an empty list in append mode.
     */
    public static void onCouponsLoaded(GameDetailCouponFragment couponFragment,
                                       Resource<List<GameCouponList>> resource) {
        switch (resource.status) {
            case LOADING: {
                couponFragment.viewStateService.showLoading(couponFragment.viewRefreshState);
                break;
            }
            case SUCCEED: {
                // Null data is treated as an empty list, so the isEmpty check and submitItems
                // below never see null.
                List<GameCouponList> list = resource.data == null ?
                        Collections.emptyList() : resource.data;
                couponFragment.binding.refreshLayout.finishLoading(
                        couponFragment.viewRefreshState, list.isEmpty());
                // The second argument is true only for LoadMore; refresh, reload and the first
                // load pass false.
                couponFragment.adapter.submitItems(list, couponFragment.viewRefreshState ==
                        LoadType.LoadMore, null);
                couponFragment.viewStateService.showEmpty();
                break;
            }
            case FAILED: {
                couponFragment.binding.refreshLayout
                        .completeLoading(couponFragment.viewRefreshState);
                // The failure is passed to the wrapper together with the current load kind.
                couponFragment.viewStateService.showData(
                        couponFragment.viewRefreshState, resource.error);
                // 如果是加载新页则不清理数据
                if (couponFragment.viewRefreshState != LoadType.LoadMore) {
                    couponFragment.adapter.clearList(null);
                }
                break;
            }
        }
    }

    /**
     * Claims the coupon (receive button). The answer arrives on couponPair and is handled by
     * onReceiveResult.
     */
    public static void showCoupons(GameDetailCouponFragment couponFragment, GameCouponList item) {
        // Sends only the coupon id; a ValuePairLoader bound to the view model's lifecycle owner
        // writes its answer into couponPair.
        GameCouponViewModel viewModel = couponFragment.viewModel;
        int couponId = item.getCouponId();
        LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
        new ValuePairLoader(lifecycleOwner, couponId).load(viewModel.couponPair);
    }

    /**
     * On success the pair holds the coupon id and a string list whose entry 0 is the message to
     * show and entry 1 a numeric code. The list needs at least two entries, and entry 1 must parse
     * as an int or parseInt throws NumberFormatException. Example: ["done", "10004"] removes the
     * row, while ["done", "0"] marks it received.
     */
    public static void onReceiveResult(GameDetailCouponFragment couponFragment,
                                       Resource<Pair<Integer, List<String>>> resource) {
        switch (resource.status) {
            case LOADING: {
                // Uses Append rather than viewRefreshState, so a claim does not look like a list
                // reload.
                couponFragment.viewStateService.showLoading(LoadType.Append);
                break;
            }
            case SUCCEED: {
                Pair<Integer, List<String>> result = resource.data;
                if (result == null) {
                    // A successful status with no data is reported to the user as a failed claim.
                    couponFragment.showSnackBar("领取失败!");
                } else {
                    int couponId = result.first;
                    int code = Integer.parseInt(result.second.get(1));
                    if (code == 10004) {
                        couponFragment.updateCouponState(couponId, true);
                    } else {
                        couponFragment.updateCouponState(couponId, false);
                    }
                    couponFragment.showSnackBar(result.second.get(0));
                    // The list is left as updated above; only the wrapper's state changes.
                    couponFragment.viewStateService.showEmpty();
                }
                break;
            }
            case FAILED: {
                couponFragment.showSnackBar(resource.error.getMsg());
                couponFragment.viewStateService.showEmpty();
                break;
            }
        }
    }

    /**
     * 更新优惠券状态
     *
     * @param finished 如果为true则表明已经领取完
     */
    public void updateCouponState(int couponId, boolean finished) {
        // When finished is true the scan keeps the last matching index. For example, ids [5, 7, 5]
        // with couponId 5 give removeIndex 2, and only that row is removed. Otherwise every
        // matching row is changed in place and redrawn with itself as the payload.
        if (finished) {
            int removeIndex = -1;
            for (int i = 0; i < adapter.getCurrentList().size(); ++i) {
                GameCouponList couponList = (GameCouponList) adapter.getCurrentList().get(i);
                if (couponList.getCouponId() == couponId) {
                    removeIndex = i;
                }
            }
            if (removeIndex != -1) {
                List<GameCouponList> newList =
                        new ArrayList<>(adapter.getCurrentList());
                newList.remove(removeIndex);
                adapter.replaceItems(newList);
            }
        } else {
            for (int i = 0; i < adapter.getCurrentList().size(); ++i) {
                GameCouponList couponList = (GameCouponList) adapter.getCurrentList().get(i);
                if (couponList.getCouponId() == couponId) {
                    // 设置已领取
                    couponList.markReceived();
                    // 设置是否可继续领取
                    couponList.setContinueFlag(couponList.getLimitGet() > 1 ? 1 : 0);
                    adapter.notifyItemChanged(i, couponList);
                }
            }
        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Hosts that do not implement ResultCallback leave callbacks null, which disables opening
        // coupon details.
        if (context instanceof ResultCallback) {
            callbacks = (ResultCallback) context;
        }
    }

    /**
     * Fallback for game_id when no argument was supplied.
     */
    public static final int DEFAULT_INDEX = 0;

}
