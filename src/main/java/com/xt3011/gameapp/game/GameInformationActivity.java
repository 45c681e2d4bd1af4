/*
 * Shows one game news or activity item: a header with title, subtitle, date, game logo, name and
 * up to three tags, plus the item's page in a WebView, with pull-to-refresh and reload. The
 * boolean type extra picks the source. True sends an ItemDetailRequest into articleList; false
 * sends a KeywordSearchRequest into bannerList. Both LiveData are observed through
 * GameInfoObserver, and the static bind methods turn each resource state into view-state, header
 * and WebView updates. initData, onRefresh and onReload issue the same request and differ only in
 * the LoadType stored first. A successful bind stores gameId, which openGameDetail needs before it
 * does anything.
 */
package com.xt3011.gameapp.game;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.basis.base.BaseActivity;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.StringUtils;
import com.android.basis.helper.ViewHelper;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivityGameInformationBinding;
import com.xt3011.gameapp.game.viewmodel.GameInformationViewModel;

import app.reload.ReloadListener;

import app.resource.Resource;

import app.error.ApiException;

import app.model2.GameActivity;
import app.model2.GameNews;

import app.request.ItemDetailRequest;
import app.request.KeywordSearchRequest;

import app.ui.AbstractViewOverlay;
import app.ui.ViewClickDispatcher;

import app.ui.select.LayoutProvider;

import app.route.RouteBuilder;
import app.route.RouteHelper;

import app.gamedetail.GameInfoObserver;
import app.gamedetail.RouteConfigProvider;

import app.image.ImageLoader;

import refresh.OnRefreshListener;

import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import app.viewmodel.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 游戏资讯（通用）
 *
 */
public class GameInformationActivity extends BaseActivity<ActivityGameInformationBinding>
    implements OnRefreshListener, ReloadListener {

    /**
     * Key for the string id used by both request types; it defaults to an empty string when
     * absent.
     */
    public static final String EXTRA_GAME_ID = "game_news_id";

    /** 来源为游戏资讯，显示更新时间 */
    public static final String EXTRA_GAME_INFORMATION_TYPE = "game_information_type";

    public static final String EXTRA_GAME_TITLE = "game_news_title";
    public static final String EXTRA_GAME_SUBTITLE = "game_news_subtitle";

    /**
     * Request key passed unchanged to ItemDetailRequest or KeywordSearchRequest.
     */
    private String id;
    private String title;
    private String subtitle;
    /** 资讯来源 */
    private boolean type;

    /**
     * Stays 0 until a successful bind copies the item's game id; openGameDetail treats 0 as no
     * game to open.
     */
    private int gameId;

    /**
     * Default for the first load, Refresh after a pull, Append after a reload. The bind methods
     * pass it to showLoading and showError.
     */
    private LoadType viewRefreshState = LoadType.Default;

    /**
     * Created in initView. The bind methods call it without a null check, so it has to exist
     * before the first resource is delivered.
     */
    private ViewStateWrapper<ApiException> viewStateService;

    private GameInformationViewModel viewModel;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_game_information;
    }

    @Override
    public void initData() {
        // Missing extras fall back to an empty bundle, so the defaults apply: empty id, title and
        // subtitle, and type true.
        Bundle extras = FormatUtils.defaultIfNull(getIntent().getExtras(), Bundle.EMPTY);
        id = extras.getString(EXTRA_GAME_ID, "");
        title = extras.getString(EXTRA_GAME_TITLE, "");
        subtitle = extras.getString(EXTRA_GAME_SUBTITLE, "");
        type = extras.getBoolean(EXTRA_GAME_INFORMATION_TYPE, true);
        // Only the type-true source shows the date row.
        binding.date.setVisibility(type ? View.VISIBLE : View.GONE);

        // 新建ViewModel
        viewModel = ViewModelFactory.ofActivity(this, GameInformationViewModel.class);
        viewModel.articleList.observe(this, new GameInfoObserver(this, 0));
        viewModel.bannerList.observe(this, new GameInfoObserver(this, 1));

        // True loads through ItemDetailRequest into articleList; false loads through
        // KeywordSearchRequest into bannerList.
        if (type) {
            ItemDetailRequest requester = new ItemDetailRequest(0,
                    viewModel.getLifecycleOwner(), id);
            requester.execute(viewModel.articleList);
        }
        else {
            KeywordSearchRequest requester = new KeywordSearchRequest(
                    viewModel.getLifecycleOwner(), id);
            requester.execute(viewModel.bannerList);
        }
    }

    @Override
    public void initView() {
        setToolbar(binding.toolbar);
        binding.toolbar.setTitle("返回");
        binding.toolbar.setTitleCentered(false);

        binding.refresh.setOnRefreshListener(this);
        WebSettings webSettings = binding.web.getSettings();
        // JavaScript stays on, and pinch zoom works without on-screen zoom buttons because the
        // display controls are turned off below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置WebViewClient类
        binding.web.setWebViewClient(new InfoWebViewClient());
        binding.web.setWebChromeClient(new InfoWebChromeClient());

        //圆角
        binding.logo.setShapeAppearanceModel(ViewHelper.roundedShapeAppearance());

        // Wraps the refresh layout and uses this activity as the reload listener; the two
        // RouteConfigProvider codes select the state layouts.
        viewStateService = ViewStateWrapper.create(binding.refresh, this, new RouteConfigProvider(9),
                new RouteConfigProvider(10));
        // A debounced click on the next button dispatches code 19 back to this activity.
        ViewHelper.setDebouncedClickListener(new ViewClickDispatcher(this, 19), binding.next);
    }

    /**
     * Shows the progress bar while a page loads and hides it when loading finishes. The binding
     * null checks skip callbacks that arrive once the binding is gone.
     */
    public final class InfoWebViewClient extends WebViewClient {

        @Override
        public final void onPageFinished(WebView webView, String webUrl) {
            super.onPageFinished(webView, webUrl);
            if ((binding) == null) {
                return;
            }
            binding.progress.setVisibility(View.GONE);
        }

        @Override
        public final void onPageStarted(WebView webView, String webUrl, Bitmap bitmap) {
            super.onPageStarted(webView, webUrl, bitmap);
            if ((binding) == null) {
                return;
            }
            binding.progress.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any SSL error cancels the load rather than proceeding.
            sslErrorHandler.cancel();
        }
    }

    /**
     * Feeds the WebView's load percentage into the progress bar, with the same binding null guard.
     */
    public final class InfoWebChromeClient extends WebChromeClient {

        @Override
        public final void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            if ((binding) == null) {
                return;
            }
            binding.progress.setProgress(newProgress);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first; the activity handles back only when no
        // history is left.
        if (binding.web.canGoBack()) {
            binding.web.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Releases the WebView before the activity's own teardown runs.
        binding.web.destroy();
        binding.web.clearHistory();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses and resumes the WebView together with the activity.
        binding.web.onPause();
        super.onPause();
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider layout) {
        // Marks the load as a refresh, then repeats the initData request for the same source and
        // id.
        viewRefreshState = LoadType.Refresh;
        if (type) {
            ItemDetailRequest requester = new ItemDetailRequest(0,
                    viewModel.getLifecycleOwner(), id);
            requester.execute(viewModel.articleList);
        }
        else {
            KeywordSearchRequest requester = new KeywordSearchRequest(viewModel.getLifecycleOwner(), id);
            requester.execute(viewModel.bannerList);
        }
    }

    @Override
    public void onReload(AbstractViewOverlay overlay, @NonNull View view) {
        // Marks the load as an append, then repeats the same request as initData.
        viewRefreshState = LoadType.Append;
        if (type) {
            ItemDetailRequest requester = new ItemDetailRequest(0,
                    viewModel.getLifecycleOwner(), id);
            requester.execute(viewModel.articleList);
        }
        else {
            KeywordSearchRequest requester = new KeywordSearchRequest(viewModel.getLifecycleOwner(), id);
            requester.execute(viewModel.bannerList);
        }
    }

    @Override
    public void onResume() {
        binding.web.onResume();
        super.onResume();
    }

    /**
     * Builds at most three (kind, tag) pairs: tags first with kind 2, then keyTags with kind 3 to
     * fill the rest. Example: tags [a, b] and keyTags [x, y] give (2,a), (2,b), (3,x). Four tags
     * give three kind-2 pairs, and keyTags is never read. A null list throws only if its loop is
     * reached.
     */
    @NonNull
    public static ArrayList<Pair<Integer, String>> collectTopTags(
            List<String> tags, List<String> keyTags) {
        ArrayList<Pair<Integer, String>> topTags = new ArrayList<>();
        for (String tag : tags) {
            if (topTags.size() < 3) {
                Pair<Integer, String> pair = Pair.create(2, tag);
                topTags.add(pair);
            }
            else {
                break;
            }
        }

        // Key tags are consulted only when the plain tags left free slots.
        if (topTags.size() < 3) {
            for (String tag : keyTags) {
                if (topTags.size() < 3) {
                    Pair<Integer, String> pair = Pair.create(3, tag);
                    topTags.add(pair);
                }
                else {
                    break;
                }
            }
        }
        return topTags;
    }

    /**
     * Handles one resource state for the GameActivity-backed source. Loading shows progress using
     * the stored LoadType. Success fills the header, stores gameId, formats the start time as
     * yyyy.MM.dd, loads the page and sets the tags. Failure shows the error for the same LoadType.
     * Both success and failure stop the refresh animation.
     */
    public static void bindInformationState(GameInformationActivity activity, Resource resource) {
        switch (resource.status) {
            case LOADING:
                // 显示【加载进度】
                activity.viewStateService.showLoading(activity.viewRefreshState);
                break;
            case SUCCEED:
                // 隐藏【加载进度】
                activity.viewStateService.showContent();
                // 关闭刷新动画
                activity.binding.refresh.finishRefresh();

                activity.binding.title.setText(activity.title);
                activity.binding.subtitle.setText(activity.subtitle);

                // 资讯详情
                GameActivity gameNews = (GameActivity) resource.data;
                activity.gameId = gameNews.getGameId();
                // 发布时间
                activity.binding.date.setText(FormatUtils.formatTimestamp("yyyy.MM.dd",
                        gameNews.getStartTime()));
                // With a blank href no page is loaded, and the WebView keeps whatever it showed
                // before.
                if (StringUtils.isNotBlank(gameNews.getHref())) {
                    activity.binding.web.loadUrl(gameNews.getHref());
                }
                ImageLoader.getInstance().loadImage(activity.binding.logo, gameNews.getIcon(), null,
                        Integer.MIN_VALUE, Integer.MIN_VALUE);
                activity.binding.name.setText(gameNews.getGameName());
                // At most three tags reach the attribute view, chosen by collectTopTags.
                List<Pair<Integer, String>> attrList = collectTopTags(
                        gameNews.getTags(), gameNews.getKeyTags());
                activity.binding.attr.setDataChanged(attrList);
                break;
            case FAILED:
                // 隐藏【加载进度】
                activity.viewStateService.showError(activity.viewRefreshState, resource.error);
                // 关闭刷新动画
                activity.binding.refresh.finishRefresh();
                break;
        }
    }

    /**
     * Does nothing until a load has set a non-zero gameId. Otherwise it starts GameDetailActivity
     * with that id under the game_id extra.
     */
    public static void openGameDetail(GameInformationActivity activity) {
        if (activity.gameId == 0) {
            return;
        }
        RouteBuilder builder = RouteHelper.getInstance().build(activity, GameDetailActivity.class);
        builder.extras.putInt("game_id", activity.gameId);
        builder.start();
    }

    /**
     * Same flow as bindInformationState, but for GameNews data. The date shows getCreateTime as
     * given instead of a formatted timestamp, and the tags come from getTag and getKeyTag.
     */
    public static void bindDetailState(GameInformationActivity activity, Resource resource) {
        switch (resource.status) {
            case LOADING:
                // 显示【加载进度】
                activity.viewStateService.showLoading(activity.viewRefreshState);
                break;
            case SUCCEED:
                // 隐藏【加载进度】
                activity.viewStateService.showContent();
                // 关闭刷新动画
                activity.binding.refresh.finishRefresh();

                activity.binding.title.setText(activity.title);
                activity.binding.subtitle.setText(activity.subtitle);

                // 资讯详情
                GameNews gameNews = (GameNews) resource.data;
                activity.gameId = gameNews.getGameId();
                // 发布时间
                activity.binding.date.setText(gameNews.getCreateTime());
                if (StringUtils.isNotBlank(gameNews.getHref())) {
                    activity.binding.web.loadUrl(gameNews.getHref());
                }
                ImageLoader.getInstance().loadImage(activity.binding.logo, gameNews.getIcon(), null,
                        Integer.MIN_VALUE, Integer.MIN_VALUE);
                activity.binding.name.setText(gameNews.getGameName());
                List<Pair<Integer, String>> attrList = collectTopTags(
                        gameNews.getTag(), gameNews.getKeyTag());
                activity.binding.attr.setDataChanged(attrList);
                break;
            case FAILED:
                // 隐藏【加载进度】
                activity.viewStateService.showError(activity.viewRefreshState, resource.error);
                // 关闭刷新动画
                activity.binding.refresh.finishRefresh();
                break;
        }
    }
}
