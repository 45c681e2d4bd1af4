/*
 * Lists the games of one subject, with an optional image banner above them and paging support. Two
 * adapters, a header and a game list, are joined in a ConcatAdapter built in the constructor.
 * initData shows the passed-in title, observes the view model's subjectList and starts the first
 * load. Refresh, load-more and reload each set viewRefreshState before calling loadSubjects.
 * handleSubjectState then uses that value to decide whether to update the header. It also uses it
 * to decide whether to append or replace the games and which loading indicator to finish.
 */
package com.xt3011.gameapp.game;

import app.game.item.GameLinearItem;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.base.BaseActivity;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.StringUtils;
import com.module.platform.data.model.BannerDataSource;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivityGameSubjectListBinding;
import com.xt3011.gameapp.game.adapter.GameSubjectHeaderAdapter;
import com.xt3011.gameapp.game.component.GameListAdapter;
import com.xt3011.gameapp.game.viewmodel.GameSubjectListViewModel;

import app.common.SchedulerProvider;
import app.error.ApiException;
import app.gamedetail.GameSubjectClickListener;
import app.gamedetail.ResourceObserver;
import app.gamedetail.RouteConfigProvider;
import app.model2.GameSubject;
import app.reload.ReloadListener;
import app.request.ResultMapper;
import app.resource.Resource;
import app.ui.AbstractViewOverlay;
import app.ui.select.LayoutProvider;
import app.viewmodel.ViewModelFactory;
import refresh.OnLoadMoreListener;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import java.util.Collections;
import java.util.List;

public class GameSubjectListActivity extends BaseActivity<ActivityGameSubjectListBinding> implements OnLoadMoreListener, ReloadListener {

    public static final String EXTRA_GAME_SUBJECT_ID = "game_subject_id";
    public static final String EXTRA_GAME_SUBJECT_TITLE = "game_subject_title";

    /**
     * The header adapter is placed first, so the banner row always sits above the games.
     */
    private final ConcatAdapter adapter;
    private final GameListAdapter<GameLinearItem> gameListAdapter;
    private final GameSubjectHeaderAdapter headerAdapter;

    private int id;
    private GameSubjectListViewModel viewModel;
    private LoadType viewRefreshState = LoadType.Default;
    private ViewStateWrapper<ApiException> viewStateService;

    /**
     * Adapters are built here so they already exist when initView attaches them to the list.
     */
    public GameSubjectListActivity() {
        this.headerAdapter = new GameSubjectHeaderAdapter(GameSubjectListActivity.this);
        this.gameListAdapter = new GameListAdapter<>();
        this.adapter = new ConcatAdapter(this.headerAdapter, this.gameListAdapter);
    }

    private void updateGameList(List<GameLinearItem> list) {
        // The flag tells the adapter whether this batch is a further page; it is true only for
        // LoadMore.
        this.gameListAdapter.appendItems(list, this.viewRefreshState == LoadType.LoadMore);
        // An empty batch is reported as such, e.g. a load-more that returns 0 games passes true.
        this.binding.refresh.finishLoading(viewRefreshState, list.isEmpty());
    }

    public static void handleSubjectState(GameSubjectListActivity activity, Resource<GameSubject> state) {

        switch (state.status) {
            case SUCCEED:
                activity.viewStateService.showContent();

                GameSubject subject = state.data;
                // Title and banner are only touched on first load, refresh or reload. Later pages
                // leave the header as it is.
                if (subject != null && activity.viewRefreshState != LoadType.LoadMore) {
                    activity.binding.toolbar.setTitle(subject.getTitle());
                    // A subject with a blank image gets no banner; any existing header items are
                    // cleared.
                    if (StringUtils.isNotBlank(subject.getImage())) {
                        BannerDataSource dataSource = new BannerDataSource();
                        dataSource.setBlockImg(subject.getImage());
                        activity.headerAdapter.addItem(dataSource);
                    } else {
                        activity.headerAdapter.clearList(null);
                    }
                }

                // A null subject is treated as zero games, so the refresh layout is still finished
                // through updateGameList.
                List games = subject == null ? Collections.emptyList() : subject.getGames();
                // The raw games pass through SchedulerProvider with a ResultMapper, and the result
                // reaches updateGameList.
                SchedulerProvider.getInstance().execute(activity, games, new ResultMapper(15), activity::updateGameList);
                break;

            case FAILED:
                activity.viewStateService.showError(activity.viewRefreshState, state.error);
                // Ends whichever refresh or load-more indicator matches the load that failed.
                activity.binding.refresh.completeLoading(activity.viewRefreshState);
                break;

            case LOADING:
                activity.viewStateService.showLoading(activity.viewRefreshState);
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_game_subject_list;
    }

    @Override
    public void initData() {

        Bundle bundleArguments = FormatUtils.defaultIfNull(getIntent().getExtras(), Bundle.EMPTY);
        id = bundleArguments.getInt(EXTRA_GAME_SUBJECT_ID, 0);
        // Defaults to an empty title; a successful load later replaces it with the subject's own
        // title.
        String title = bundleArguments.getString(EXTRA_GAME_SUBJECT_TITLE, "");
        this.binding.toolbar.setTitle(title);

        viewModel = ViewModelFactory.get(this, GameSubjectListViewModel.class);
        viewModel.subjectList.observe(this, new ResourceObserver(this, 0));
        // The first request uses the Default state set in the field initializer.
        viewModel.loadSubjects(viewRefreshState, id);
    }

    @Override
    public void initView() {

        setToolbar(this.binding.toolbar);
        this.binding.toolbar.setTitleCentered(false);

        // This activity handles both refresh and load-more gestures.
        this.binding.refresh.setOnRefreshLoadMoreListener(this);
        this.binding.list.setLayoutManager(new LinearLayoutManager(GameSubjectListActivity.this));
        this.binding.list.setAdapter(this.adapter);
        this.gameListAdapter.holderListener = new GameSubjectClickListener(this);
        this.gameListAdapter.clickListener = new GameSubjectClickListener(this);

        this.viewStateService = ViewStateWrapper.create(this.binding.refresh, this, new RouteConfigProvider(18), new RouteConfigProvider(19));
    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider refreshLayout) {
        // Each gesture records its LoadType before requesting, because handleSubjectState reads it
        // when the result arrives.
        viewRefreshState = LoadType.LoadMore;
        viewModel.loadSubjects(viewRefreshState, id);
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider refreshLayout) {
        viewRefreshState = LoadType.Refresh;
        viewModel.loadSubjects(viewRefreshState, id);
    }

    @Override
    public void onReload(AbstractViewOverlay overlay, @NonNull View v) {
        viewRefreshState = LoadType.Append;
        viewModel.loadSubjects(viewRefreshState, id);
    }
}
