/*
 * Loads and shows a rebate guide article for one game. initData reads game_id from the arguments,
 * observes the view model's applyResult and starts a GameDetailTask that delivers into that same
 * holder; onReload starts the same task again. handleViewState maps each resource status onto the
 * view-state wrapper built in initView. On success it puts the article title in a text view and
 * loads the article's link into a WebView.
 */
package com.xt3011.gameapp.rebate;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.resource.Resource;
import app.error.ApiException;
import app.model2.FaqArticle;
import app.ui.AbstractViewOverlay;
import app.account.handler.ViewStateHandler;
import app.reload.ReloadListener;
import app.request.GameDetailTask;
import viewmodels.ViewModelFactory;
import viewstate.host.ViewStateWrapper;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRebateApplyDescriptionBinding;
import com.xt3011.gameapp.rebate.viewmodel.RebateApplyViewModel;

public class RebateApplyDescriptionFragment extends BaseFragment<FragmentRebateApplyDescriptionBinding>
        implements ReloadListener {

    /*图文教学界面类型*/
    public static final int DEFAULT_TYPE = 0;

    /**
     * Set to 0 when the argument is missing; passed unchanged to every load.
     */
    private int gameId;

    private RebateApplyViewModel viewModel;
    private ViewStateWrapper<ApiException> viewStateService;

    public RebateApplyDescriptionFragment() { super(); }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_rebate_apply_description;
    }

    @Override
    public void initData() {
        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        gameId = bundle.getInt("game_id", 0);

        this.viewModel = ViewModelFactory.forFragment(this, RebateApplyViewModel.class);
        // Observing with the fragment as owner ties the updates to its lifecycle.
        this.viewModel.applyResult.observe(this, resource -> {
            handleViewState(this, resource);
        });
        LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
        new GameDetailTask(lifecycleOwner, gameId).execute(viewModel.applyResult);
    }

    @Override
    public void initView() {
        // A back press pops this screen off the parent fragment manager's back stack, returning to
        // the screen beneath it.
        setOnHandleBackPressed(() -> getParentFragmentManager().popBackStack());
        // The fragment is passed in as its ReloadListener alongside the two state handlers.
        viewStateService = ViewStateWrapper.create(this.binding.descriptionContainer,
                this, new ViewStateHandler(12), new ViewStateHandler(13));
    }

    @Override
    public void onReload(AbstractViewOverlay overlay, @NonNull View v) {
        LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
        // Repeats the first load with the same game id; the result arrives through the observer
        // registered in initData.
        new GameDetailTask(lifecycleOwner, gameId).execute(viewModel.applyResult);
    }

    /*根据加载状态更新图文教学视图*/
    public static void handleViewState(RebateApplyDescriptionFragment fragment, Resource<FaqArticle> resource) {
        // Static and given the fragment explicitly. Loading shows the default state, failure
        // passes the error to showDefaultData, and any other status changes nothing.
        switch (resource.status) {
            case LOADING:
                fragment.viewStateService.showDefault();
                break;
            case SUCCEED:
                FaqArticle article = resource.data;
                // A null article yields an empty title and an empty URL instead of a null
                // dereference.
                String title = article != null ? article.getTitle() : "";
                String url = article != null ? article.getHearf() : "";
                fragment.binding.descriptionTitle.setText(title);
                fragment.binding.descriptionWebView.loadUrl(url);
                fragment.viewStateService.showEmpty();
                break;
            case FAILED:
                fragment.viewStateService.showDefaultData(resource.error);
                break;
            default:
                break;
        }
    }
}
