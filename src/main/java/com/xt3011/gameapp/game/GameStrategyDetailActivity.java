/*
 * Shows a strategy article by loading its page URL in an embedded WebView, with its title and date
 * above it. initData reads an "id" extra and observes the view model's strategyList. requestDetail
 * then loads the detail into that LiveData, and handleDetailState applies each loading, success or
 * failure state. viewRefreshState is shared by every request path: Default at first, Refresh on
 * pull-to-refresh, Append on reload. The view-state wrapper reads it when showing progress or
 * errors. After each page finishes, injected script routes image taps through a JavaScript bridge
 * to GameScreenshotPreviewActivity.
 */
package com.xt3011.gameapp.game;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.base.BaseActivity;
import com.android.basis.helper.FormatUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivityGameStrategyDetailBinding;
import com.xt3011.gameapp.game.viewmodel.GameStrategyViewModel;

import app.gamedetail.FragmentEventRouter;
import app.gamedetail.RouteConfigProvider;
import app.error.ApiException;
import app.model2.GameNews;
import app.reload.ReloadListener;
import app.request.ItemDetailRequest;
import app.resource.Resource;
import app.route.RouteBuilder;
import app.route.RouteHelper;
import app.ui.AbstractViewOverlay;
import app.viewmodel.ViewModelFactory;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class GameStrategyDetailActivity extends BaseActivity<ActivityGameStrategyDetailBinding> implements ReloadListener {

    public static final String EXTRA_ID = "id";

    private int id;
    private GameStrategyViewModel viewModel;
    /**
     * Set by each caller just before requestDetail, so the next state callback knows which kind of
     * load it belongs to.
     */
    private LoadType viewRefreshState = LoadType.Default;
    private ViewStateWrapper<ApiException> viewStateService;

    /**
     * Receives every state posted to strategyList.
     */
    private void handleDetailState(Resource<GameNews> state) {

        switch (state.status) {
            case SUCCEED: {
                GameNews news = state.data;
                // The article body is not rendered from data. The WebView opens the page at the
                // article's href, and the page listeners below take over.
                this.binding.detail.loadUrl(news.getHref());
                this.binding.title.setText(news.getTitle());

                Date date = FormatUtils.parseDefaultDate(news.getCreateTime());
                // An unparseable or missing create time becomes timestamp 0 instead of failing.
                long dateTime = date == null ? 0 : date.getTime();
                // The pattern gives a two-digit month and day; a time of 5 March becomes "03月05日".
                String timeValue = FormatUtils.formatTimestamp("MM月dd日", dateTime);
                this.binding.date.setText(timeValue);
                this.viewStateService.showEmpty();
                break;
            }
            case FAILED:
                this.viewStateService.showData(viewRefreshState, state.error);
                break;
            case LOADING: {
                this.viewStateService.showLoading(viewRefreshState);
                break;
            }
        }
    }

    /**
     * The detail result as FragmentResultObserver hands it on; same as handleDetailState.
     */
    public static void resultObserver(GameStrategyDetailActivity activity, Resource<GameNews> state) {
        activity.handleDetailState(state);
    }

    // Reloads the detail as a pull-to-refresh.
    public static void refreshDetail(GameStrategyDetailActivity activity) {
        activity.viewRefreshState = LoadType.Refresh;
        activity.requestDetail();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_game_strategy_detail;
    }

    @Override
    public void initData() {

        Bundle bundleArguments = FormatUtils.defaultIfNull(getIntent().getExtras(), Bundle.EMPTY);
        // An absent extra yields id 0, which is still sent as the item id "0".
        id = bundleArguments.getInt(EXTRA_ID, 0);

        viewModel = ViewModelFactory.get(this, GameStrategyViewModel.class);
        // Bound to this activity's lifecycle, so updates stop once it is destroyed.
        viewModel.strategyList.observe(this, this::handleDetailState);

        requestDetail();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void initView() {

        setStatusBarColor(Color.TRANSPARENT);
        setToolbar(this.binding.toolbar);
        this.binding.toolbar.setTitle("攻略详情");
        this.binding.refresh.setOnRefreshListener(new FragmentEventRouter(this, 3));

        WebSettings webSettings = this.binding.detail.getSettings();
        // JavaScript must be on for the image-click script and the bridge below to work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        this.binding.detail.setWebViewClient(new DetailWebViewClient());
        this.binding.detail.setWebChromeClient(new DetailChromeClient());
        // The name must match window.imagelistner in the script injected by onPageFinished, or
        // image taps do nothing.
        this.binding.detail.addJavascriptInterface(new ImageJsBridge(), "imagelistner");

        this.viewStateService = ViewStateWrapper.create(this.binding.refresh, this, new RouteConfigProvider(15), new RouteConfigProvider(16));
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's own history first and only closes the activity when there
        // is none.
        if (this.binding.detail.canGoBack()) {
            this.binding.detail.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Destroyed before super.onDestroy so the WebView is torn down while the activity is still
        // valid.
        this.binding.detail.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Paired with resumeTimers and onResume in onResume, so scripts and timers stop while the
        // screen is not visible.
        this.binding.detail.pauseTimers();
        this.binding.detail.onPause();
        super.onPause();
    }

    @Override
    public void onReload(AbstractViewOverlay overlay, @NonNull View v) {
        // A reload from the error overlay is tagged Append so the state callback can tell it apart
        // from a refresh.
        viewRefreshState = LoadType.Append;
        requestDetail();
    }

    @Override
    public void onResume() {
        this.binding.detail.resumeTimers();
        this.binding.detail.onResume();
        super.onResume();
    }

    private void requestDetail() {
        GameStrategyViewModel viewModel = this.viewModel;
        String itemId = String.valueOf(this.id);
        LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
        // The request delivers into strategyList, the LiveData observed in initData, which calls
        // handleDetailState.
        new ItemDetailRequest(4, lifecycleOwner, itemId).load(viewModel.strategyList);
    }

    /**
     * Tracks page loading. It shows the progress bar when a page starts. When a page finishes it
     * ends the pull-to-refresh, hides the progress bar and injects the image-tap script. On an SSL
     * error it cancels the load, so such pages are not shown.
     */
    public final class DetailWebViewClient extends WebViewClient {

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Callbacks can arrive after the binding is cleared, so each one returns early then.
            if (binding == null) return;
            binding.refresh.finishRefresh();
            binding.progress.setVisibility(View.GONE);

            // Makes every image on the page open the screenshot preview when tapped.
            binding.detail.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{" +
                    "    objs[i].onclick=function()" +
                    "      {" +
                    "          window.imagelistner.openImage(this.src);" +
                    "      }  " +
                    "}" +
                    "})()");
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (binding == null) return;
            binding.progress.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onReceivedSslError(WebView webView, @NonNull SslErrorHandler sslErrorHandler, SslError sslError) {
            sslErrorHandler.cancel();
        }
    }

    /**
     * Feeds load progress, reported from 0 to 100, into the progress bar.
     */
    public final class DetailChromeClient extends WebChromeClient {

        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (binding == null) return;
            binding.progress.setProgress(newProgress);
        }
    }

    /**
     * Exposed to page scripts as "imagelistner"; each tapped image URL opens the preview screen.
     */
    public final class ImageJsBridge {

        @JavascriptInterface
        public void openImage(String imageUrl) {
            // Only the tapped image is sent and no index extra is set, so the preview opens at
            // index 0 with the title "1/1".
            List<String> list = new ArrayList<>(Collections.singletonList(imageUrl));
            RouteBuilder builder = RouteHelper.getInstance().createRoute(GameStrategyDetailActivity.this, GameScreenshotPreviewActivity.class);
            // The cast holds because list was created as an ArrayList just above.
            builder.extras.putStringArrayList("game_screenshot_list", (ArrayList<String>) list);
            builder.start();
        }
    }
}
