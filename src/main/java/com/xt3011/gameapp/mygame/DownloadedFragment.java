/*
 * Shows the downloaded games in a white list that has no pull-to-refresh. Each onResume and each
 * reload from the state view run loadData. loadData builds a Flowable from a PageConfigFactory
 * source, waits 500 ms on the computation scheduler, maps the value through ResultMapper and
 * delivers it on the main thread to two ResultConsumer callbacks. applyDownloadedList is the
 * static step that shows a non-empty list or the error state, and it needs initView to have
 * created viewStateService.
 */
package com.xt3011.gameapp.mygame;

import app.game.item.GameLinearItem;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.basis.base.BaseFragment;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.game.component.GameListAdapter;
import com.xt3011.gameapp.mygame.tab.ResultConsumer;

import app.ui.bind.PageConfigFactory;

import app.gamedetail.FragmentEventRouter;

import viewstate.host.ViewStateWrapper;
import viewstate.host.LoadType;

import app.reload.ReloadListener;

import app.ui.AbstractViewOverlay;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.error.ApiException;

import app.request.ResultMapper;

/**
 * 已下载游戏页面
 */
public class DownloadedFragment extends BaseFragment<FragmentRecyclerViewBinding> implements ReloadListener {

    public static final int INITIAL_PAGE = 0;
    /**
     * Public so that the static applyDownloadedList and the listeners set in initData can reach
     * it.
     */
    public final GameListAdapter<GameLinearItem> adapter = new GameListAdapter<>();
    /**
     * Created in initView; applyDownloadedList dereferences it, so no result may arrive before
     * initView has run.
     */
    private ViewStateWrapper<ApiException> viewStateService;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        // 设置列表项点击事件处理器
        adapter.clickListener = new FragmentEventRouter(this, 10);
        adapter.holderListener = new PageConfigFactory(8);
    }

    @Override
    public void initView() {
        // 设置列表背景色为白色
        binding.recyclerView.setBackgroundColor(Color.WHITE);
        // Pull-to-refresh is turned off because onResume reloads the data, but refreshLayout is
        // still the host passed to ViewStateWrapper below.
        binding.refreshLayout.setEnableRefresh(false);
        // 设置列表布局管理器
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // 绑定适配器
        binding.recyclerView.setAdapter(adapter);
        // 添加列表分割线
        LinearDividerDecoration.Builder dividerBuilder = new LinearDividerDecoration.Builder(requireContext());
        dividerBuilder.dividerSize = getResources().getDimensionPixelSize(R.dimen.y20);
        dividerBuilder.mode = 2;
        // 0 is the ARGB value of Color.TRANSPARENT, so the divider is a gap that shows the white
        // background.
        dividerBuilder.color = 0;
        binding.recyclerView.addItemDecoration(dividerBuilder.build());
        // 初始化视图状态管理器
        viewStateService = ViewStateWrapper.create(binding.refreshLayout,
                this,
                new PageConfigFactory(9),
                new PageConfigFactory(10));
    }

    /**
     * Loads again every time the page comes back to the foreground, so the list reflects downloads
     * made while the user was elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 页面恢复时加载已下载游戏数据
        loadData();
    }

    public final void loadData() {
        // BUFFER keeps every emission until the consumers catch up. AutoDispose scoped from
        // onResume ends the stream at onPause, so a pause within the 500 ms delay drops the
        // result, and the next onResume starts a new load. Success goes to ResultConsumer(this, 0)
        // and errors go to ResultConsumer(this, 1).
        Flowable.create((FlowableOnSubscribe<Object>) new PageConfigFactory(12), BackpressureStrategy.BUFFER).subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation()).delay(500L, TimeUnit.MILLISECONDS).map((Function<Object, Object>) new ResultMapper(17))
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ResultConsumer(this, 0), new ResultConsumer(this, 1));
    }

    // 应用已下载的游戏列表到界面
    public static void applyDownloadedList(DownloadedFragment fragment, List list) {
        // The list must not be null here, because isEmpty would throw before any state is shown.
        if (list.isEmpty()) {
            // 显示空数据状态
            final ApiException ex = ApiException.builder(-202);
            // The empty case reuses the error view with LoadType.Default, because this page has no
            // refresh or load-more mode to report.
            fragment.viewStateService.showError(LoadType.Default, ex);
        } else {
            // 更新列表数据
            fragment.adapter.appendItems(list, false);
            // The page leaves its loading state once the list is in.
            fragment.viewStateService.showContent();
        }
    }

    /**
     * Runs the same pipeline as onResume, with the same 500 ms delay.
     */
    @Override
    public void onReload(AbstractViewOverlay container, @NonNull View nextView) {
        // 重新加载数据
        loadData();
    }
}
