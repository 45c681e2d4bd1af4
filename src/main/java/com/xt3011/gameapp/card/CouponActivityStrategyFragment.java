/*
 * Shows the coupon strategy web page whose URI arrives in the fragment arguments, or an error page
 * when there is no network or no URI. As the page scrolls, the toolbar fades from transparent to
 * the accent colour over the first action-bar height. The chrome client sends load progress
 * through a consumer to the progress indicator. The web view is also given this fragment as a
 * JavaScript interface named "Android", so the page can ask for the toolbar height in dp.
 */
package com.xt3011.gameapp.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.util.Consumer;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.StringUtils;
import com.android.widget.web.AppCompatWebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentCouponActivityStrategyBinding;

import app.account.handler.ViewStateHandler;
import app.dispatch.ConsumerDispatcher;
import app.error.ApiError;
import app.error.ApiException;
import app.reload.ReloadListener;
import app.ui.AbstractViewOverlay;
import app.ui.ViewClickDispatcher;
import viewstate.host.ViewStateWrapper;
import webclient.StrategyWebViewClient;

public class CouponActivityStrategyFragment extends BaseFragment<FragmentCouponActivityStrategyBinding>
        implements ReloadListener, AppCompatWebView.OnPageScrollListener {

    public static final String EXTRA_COUPON_RECEIVE_STRATEGY_URI = "coupon_receive_strategy_uri";
    /**
     * Action bar height in pixels, resolved from the theme in initView; it stays 0 if the theme
     * lacks the attribute.
     */
    private int actionBarSize = 0;
    private int toolbarBackgroundColor;
    private ViewStateWrapper<ApiException> viewStateService;

    @NonNull
    public static Bundle toBundle(String receiveStrategy) {
        final Bundle bundle = new Bundle();
        bundle.putString(EXTRA_COUPON_RECEIVE_STRATEGY_URI, receiveStrategy);
        return bundle;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_coupon_activity_strategy;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void initView() {
        setAppearanceLightStatusBars(true);
        final Context context = requireContext();
        final TypedValue typedValue = new TypedValue();
        // Converts the theme dimension to pixels for this display, for example 56dp at density 3.0
        // gives 168px.
        actionBarSize = context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
                ? TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics())
                : 0;
        toolbarBackgroundColor = ColorUtils.getThemeColor(requireContext(), R.attr.colorAccent);
        binding.toolbar.setNavigationOnClickListener(new ViewClickDispatcher(this, 9));
        viewStateService = ViewStateWrapper.create(binding.refreshLayout, this, new ViewStateHandler(15), new ViewStateHandler(16));
        binding.webView.setOnScrollChangeListener(this);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Exposes the @JavascriptInterface methods of this fragment, here getActionBarHeight, to
        // page scripts as window.Android.
        binding.webView.addJavascriptInterface(this, "Android");
        binding.webView.setWebChromeClient(new ProgressChromeClient(new ConsumerDispatcher(this, 14)));
        binding.webView.setWebViewClient(new StrategyWebViewClient(this) {});
    }

    @Override
    public void initData() {
        // A missing arguments bundle is replaced by Bundle.EMPTY, so a fragment created without
        // toBundle falls through to the blank-URI branch.
        final Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        final String strategyUri = bundle.getString(EXTRA_COUPON_RECEIVE_STRATEGY_URI, "");
        // The network is checked before the URI, so when offline the network error wins even if no
        // link was given. Both error branches make the toolbar fully opaque, because no page is
        // there to scroll.
        if (!FormatUtils.isNetworkAvailable(requireContext())) {
            viewStateService.showDefaultData(ApiError.networkFailure);
            applyToolbarStyle(1F, toolbarBackgroundColor);
        } else if (StringUtils.isBlank(strategyUri)) {
            viewStateService.showDefaultData(ApiException.builder(-202, "暂无攻略~"));
            applyToolbarStyle(1F, toolbarBackgroundColor);
        } else
            binding.webView.loadUrl(strategyUri);
    }

    //修改toolbar的背景色
    public final void applyToolbarStyle(float elevation, int backgroundColor) {
        //设置appbar
        if (binding != null && binding.appBarLayout.isAttachedToWindow()) {
            binding.appBarLayout.setBackgroundColor(backgroundColor);
            binding.appBarLayout.setElevation(elevation);
        }
        //设置toolbar标题与导航图标颜色
        if (binding != null && binding.toolbar.isAttachedToWindow()) {
            binding.toolbar.setTitleTextColor(Color.WHITE);
            if (binding.toolbar.getNavigationIcon() != null)
                binding.toolbar.getNavigationIcon().setTint(Color.WHITE);
        }
    }

    public static int getToolbarBackgroundColor(CouponActivityStrategyFragment fragment) {
        return fragment.toolbarBackgroundColor;
    }

    public static ViewStateWrapper getViewStateService(CouponActivityStrategyFragment fragment) {
        return fragment.viewStateService;
    }

    //执行进度事件回调
    public static void setProgress(CouponActivityStrategyFragment fragment, Integer integer) {
        if (fragment.binding != null && fragment.binding.progressIndicator.isAttachedToWindow())
            fragment.binding.progressIndicator.setProgressCompat(integer, true);
    }

    //设置加载中，下层加载指示器显示
    public static void applyLoadingVisibility(CouponActivityStrategyFragment fragment, Boolean aBoolean) {
        if (fragment.binding != null && fragment.binding.getRoot().isAttachedToWindow()) {
            if (aBoolean) {
                fragment.viewStateService.showDefault();
                fragment.binding.progressIndicator.show();
            }else {
                fragment.binding.progressIndicator.hide();
                fragment.viewStateService.showEmpty();
            }
            final ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(fragment.binding.rootLayout);
            // Sets the indicator's visibility again through a ConstraintSet, so GONE also drops
            // its space from the root constraint layout.
            constraintSet.setVisibility(fragment.binding.progressIndicator.getId(),
                    aBoolean ? View.VISIBLE : View.GONE);
            constraintSet.applyTo(fragment.binding.rootLayout);
        }
    }

    @Override
    public void onReload(AbstractViewOverlay overlay, @NonNull View v) {
        // A retry repeats the whole check-then-load order in initData.
        initData();
    }

    @Override
    public void onPageEnd(int l, int t, int oldl, int oldt) {
        //ignore
    }

    @Override
    public void onPageTop(int l, int t, int oldl, int oldt) {
        // At the top of the page the app bar becomes transparent with no elevation, so the page
        // header shows through.
        applyToolbarStyle(0F, Color.TRANSPARENT);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Within the first actionBarSize pixels, the scroll ratio is used both as the elevation
        // and as the alpha of the accent colour: t 84 of 168 gives 0.5 for each. Further down, the
        // toolbar stays fully opaque. With actionBarSize 0, any t of 0 or more takes the else
        // branch, so divide never sees a zero divisor here.
        if (t < actionBarSize) {
            final float elevation = FormatUtils.divide(t, actionBarSize).floatValue();
            applyToolbarStyle(elevation, ColorUtils.withAlpha(elevation, toolbarBackgroundColor));
        }else
            applyToolbarStyle(1F, toolbarBackgroundColor);
    }

    @JavascriptInterface
    public int getActionBarHeight() {
        Context context = requireContext();
        // Converts the pixel height back to dp and rounds it to the nearest whole number, for
        // example 168px at density 3.0 gives 56.
        return (int) (actionBarSize / context.getResources().getDisplayMetrics().density + .5);
    }

    /**
     * Forwards every progress change from the web view to a single consumer, after the default
     * handling has run.
     */
    public static final class ProgressChromeClient extends WebChromeClient {

        public final Consumer<Integer> progressListener;

        public ProgressChromeClient(ConsumerDispatcher consumerDispatcher) {
            this.progressListener = consumerDispatcher;
        }

        @Override
        public final void onProgressChanged(WebView webView, int progress) {
            super.onProgressChanged(webView, progress);
            this.progressListener.accept(progress);
        }
    }
}
