/*
 * Hosts a Tencent SDK WebView that loads the URL passed as the web_url extra, and pull-to-refresh
 * reloads that same URL. initView configures the settings, a page client, a chrome client and a
 * JavaScript bridge. As the page loads, the clients update the progress bar, the toolbar title and
 * the refresh state. The back key and the toolbar home button step back through page history
 * before leaving the activity. The bridge lets page script open an image in the screenshot preview
 * screen.
 */
package com.xt3011.gameapp.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import app.route.RouteBuilder;
import app.route.RouteHelper;
import app.ui.select.LayoutProvider;

import com.android.basis.base.BaseActivity;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.StringUtils;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivityWebViewBinding;
import com.xt3011.gameapp.game.GameScreenshotPreviewActivity;

import logging.Logger;

import java.util.ArrayList;
import java.util.Collections;

import refresh.OnRefreshListener;

public class WebViewActivity extends BaseActivity<ActivityWebViewBinding> implements OnRefreshListener {
    /**
     * Kept so that onRefresh can reload the same page; it is null or blank when no URL was passed.
     */
    public String webUrl;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_web_view;
    }

    @Override
    public final void initData() {
        final Bundle extras = FormatUtils.defaultIfNull(getIntent().getExtras(), Bundle.EMPTY);
        webUrl = extras.getString("web_url");
        Logger.error("web url:" + webUrl);
        // A missing or blank URL loads nothing, and refresh then only ends the refresh.
        if (StringUtils.isNotBlank(webUrl)) {
            binding.webView.loadUrl(webUrl);
        }
    }

    @Override
    public final void initView() {
        setToolbar(binding.toolbar);
        binding.refreshLayout.setOnRefreshListener(this);
        WebSettings settings = binding.webView.getSettings();
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        // JavaScript is required for the imagelistner bridge to be callable; pages may also open
        // windows without a user gesture.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webView.setWebViewClient(new PageLoadClient());
        binding.webView.setWebChromeClient(new ChromeEventClient());
        // Page script reaches openImage through window.imagelistner.
        binding.webView.addJavascriptInterface(new ImageBridge(), "imagelistner");
        WebView.setWebContentsDebuggingEnabled(false);
    }

    @Override
    public final void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's home arrow behaves like the back key, page history included.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public final class PageLoadClient extends WebViewClient {

        @Override
        public final void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            // Each client callback returns early when binding is null instead of touching views.
            if (binding == null) return;
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            if (binding == null) return;
            binding.progressBar.setVisibility(View.GONE);
            // Ends a pull-to-refresh started by onRefresh once the reloaded page finishes.
            binding.refreshLayout.finishRefresh();

        }

        @Override
        public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Invalid certificates are rejected
            sslErrorHandler.cancel();
        }
    }

    public final class ChromeEventClient extends WebChromeClient {

        @Override
        public final void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            if (binding == null) return;
            binding.toolbar.setTitle(title);
        }

        @Override
        public final void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            if (binding == null) return;
            binding.progressBar.setProgress(i);
        }

        @Override
        public final boolean onJsAlert(WebView webView, String s, String s1, @NonNull JsResult jsResult) {
            // Alerts are confirmed at once and true is returned, so no alert dialog is shown and
            // page script continues.
            jsResult.confirm();
            return true;
        }
    }

    public final class ImageBridge {

        @JavascriptInterface
        public void openImage(String image) {
            ArrayList<String> data = new ArrayList<>(Collections.singletonList(image));
            RouteHelper instance = RouteHelper.getInstance();
            RouteBuilder route = instance.createRoute(WebViewActivity.this, GameScreenshotPreviewActivity.class);
            route.extras.putStringArrayList("game_screenshot_list", data);
            route.start();
        }

    }

    @Override
    public final void onRefresh(@NonNull LayoutProvider provider) {
        if (StringUtils.isNotBlank(webUrl)) {
            binding.webView.loadUrl(webUrl);
        } else {
            binding.refreshLayout.finishRefresh();
        }
    }

}
