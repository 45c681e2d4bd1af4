/*
 * Shows one official notice: the title and time come from the fragment arguments, and the body is
 * a web page loaded from the "web_url" argument. Pull-to-refresh reloads that page, and the
 * WebView clients drive the progress bar and end the refresh once a page finishes.
 */
package com.xt3011.gameapp.msg;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.TextHelper;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentOfficialNoticeDetailBinding;

import logging.Logger;

import java.util.Date;

import refresh.OnRefreshListener;

import app.ui.select.LayoutProvider;

public class OfficialNoticeDetailFragment	extends BaseFragment<FragmentOfficialNoticeDetailBinding>
	implements OnRefreshListener {

	/**
	 * Set once in initData and read again by onRefresh.
	 */
	public String webUrl;

	@Override
	public final int getLayoutResId() {

		return R.layout.fragment_official_notice_detail;
	}

	@Override
	public final void initData() {

		// Null arguments become an empty Bundle, so each getString call returns its default.
		final Bundle argument = FormatUtils.defaultIfNull(
				getArguments(), Bundle.EMPTY);
		/*解析公告标题*/
		final String title = argument.getString("title", "");
		binding.titleText.setVisibility(TextHelper.isNotBlank(title) ?
				View.VISIBLE : View.GONE);
		binding.titleText.setText(title);

		/*解析公告时间*/
		final Date date = FormatUtils.parseDate(
				argument.getString("time", ""));
		// A missing or unparseable time gives a null Date, so time becomes 0 and the time row is
		// hidden, although its text is still set.
		final long time = null != date ? date.getTime() : 0L;
		binding.timeText.setVisibility(time > 0L ? View.VISIBLE : View.GONE);
		binding.timeText.setText(FormatUtils.formatDate(
				"yyyy-MM-dd HH:mm:ss", time));
		// This key has no default. A null or blank URL skips loading, and pull-to-refresh then
		// only ends the refresh.
		webUrl = argument.getString("web_url");
		Logger.debug("web url:" + webUrl);

		/*是否加载网页*/
		if (TextHelper.isNotBlank(webUrl))
			binding.webView.loadUrl(webUrl);
	}

	@Override
	public final void initView() {

		binding.refreshLayout.setOnRefreshListener(this);
		// JavaScript is enabled for the notice page.
		binding.webView.getSettings().setJavaScriptEnabled(true);
		binding.webView.setWebViewClient(new DetailWebViewClient());
		binding.webView.setWebChromeClient(new DetailChromeClient());
		WebView.setWebContentsDebuggingEnabled(false);
	}

	@Override
	public final void onDestroyView() {

		// The WebView is destroyed before the base class tears down the view.
		binding.webView.destroy();
		super.onDestroyView();
	}

	@Override
	public final void onRefresh(@NonNull LayoutProvider layout) {

		if (TextHelper.isNotBlank(webUrl)) {

			binding.webView.loadUrl(webUrl);
		} else {

			binding.refreshLayout.finishRefresh();
		}
	}

	/**
	 * An inner class, so it reads the fragment's binding. Its callbacks can arrive after the view
	 * is gone, which is why each one checks for a null binding.
	 */
	public final class DetailChromeClient extends WebChromeClient {

		@Override
		public final void onProgressChanged(WebView view, int newProgress) {

			super.onProgressChanged(view, newProgress);
			if (null == binding) return;
			binding.progressBar.setProgress(newProgress);
		}
	}

	public final class DetailWebViewClient extends WebViewClient {

		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {

			super.onPageStarted(view, url, favicon);
			if (null == binding) return;
			binding.progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public final void onReceivedSslError(WebView webView,@NonNull SslErrorHandler sslErrorHandler, SslError sslError) {

			// Any SSL error cancels the load instead of proceeding.
			sslErrorHandler.cancel();
		}

		@Override
		public final void onPageFinished(WebView view, String url) {

			super.onPageFinished(view, url);
			if (null == binding) return;
			binding.progressBar.setVisibility(View.GONE);
			// Ends pull-to-refresh when the page finishes loading.
			binding.refreshLayout.finishRefresh();
		}
	}
}
