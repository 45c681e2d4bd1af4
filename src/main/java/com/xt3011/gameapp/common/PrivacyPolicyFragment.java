/*
 * Shows a policy or help page in a WebView. The URL comes from the EXTRA_URL argument, or, when
 * that is blank, from a HelpArticle loaded into AuthViewModel.articleResult. A ViewStateWrapper
 * around the WebView shows the loading and error overlays for that request, and its reload hook
 * repeats the request. Back presses walk the WebView history first, then finish
 * PrivacyPolicyActivity or pop the back stack. The two nested clients drive the progress bar while
 * pages load.
 */
package com.xt3011.gameapp.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.basis.arch.model.ViewModelHelper;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.StringUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.auth.AuthActivity;
import com.xt3011.gameapp.auth.viewmodel.AuthViewModel;
import com.xt3011.gameapp.databinding.FragmentPrivacyPolicyBinding;

import app.error.ApiException;
import app.model2.HelpArticle;
import app.reload.ReloadListener;
import app.request.ProfileTask;
import app.resource.Resource;
import app.ui.AbstractViewOverlay;
import app.ui.bind.PageConfigFactory;
import viewstate.host.ViewStateWrapper;

/**
 * 隐私政策界面
 */
public class PrivacyPolicyFragment extends BaseFragment<FragmentPrivacyPolicyBinding>
        implements ReloadListener {

    public static final String EXTRA_URL = "content_url";

    private AuthViewModel viewModel;
    /**
     * Created in initView and used by initData and handleViewState, so it has to exist before
     * initData reaches showEmpty.
     */
    private ViewStateWrapper<ApiException> viewStateService;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_privacy_policy;
    }

    @Override
    public void initData() {
        viewModel = ViewModelHelper.createViewModel(this, AuthViewModel.class);
        // Observed with this fragment as the owner, and each result arrives in handleViewState.
        viewModel.articleResult.observe(this, this::handleViewState);

        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        String url = bundle.getString(EXTRA_URL);
        // A non-blank URL skips the article request. It makes the same showEmpty call as the
        // success path and loads the page directly.
        if(StringUtils.isNotBlank(url)) {
            viewStateService.showEmpty();
            binding.webView.loadUrl(url);
        }
        else new ProfileTask(viewModel.getLifecycleOwner()).load(viewModel.articleResult);
    }

    @Override
    public void initView() {
        setOnHandleBackPressed(this::handleBackPressed);

        // 启用Js脚本
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // 不使用系统浏览器，使用WebView打开指定的网页
        binding.webView.setWebViewClient(new PageLoadingWebViewClient());
        // 加载网页过程
        binding.webView.setWebChromeClient(new ProgressWebChromeClient());
        // The two PageConfigFactory codes configure the wrapper's overlays. This fragment is
        // passed in as the ReloadListener that onReload implements.
        viewStateService = ViewStateWrapper.create(
                binding.webView, this,
                new PageConfigFactory(25), new PageConfigFactory(26)
        );
    }

    private void handleBackPressed() {
        // Goes back through the WebView's own history while there is any. The attachment check
        // keeps a detached WebView from being touched.
        if(binding.getRoot().isAttachedToWindow()
                && binding.webView.canGoBack()) {
            binding.webView.goBack();
        }
        else if(requireActivity() instanceof PrivacyPolicyActivity) {
            requireActivity().finish();
        }
        else {
            onBackStack();
        }
    }

    @Override
    public void onReload(
            AbstractViewOverlay overlay, @NonNull View host
    ) {
        // Repeats the initial article request into the same LiveData, so its result reaches
        // handleViewState again.
        new ProfileTask(viewModel.getLifecycleOwner()).load(viewModel.articleResult);
    }

    /**
     * LOADING shows the default overlay. SUCCEED loads the article link and retitles the toolbar
     * only when hosted in AuthActivity. FAILED shows the error overlay and a snackbar with the
     * error message, and any other status is ignored.
     */
    public void handleViewState(@NonNull Resource<HelpArticle> resource) {
        switch (resource.status) {

            case LOADING:
                viewStateService.showDefault();
                break;

            case SUCCEED:
                viewStateService.showEmpty();
                HelpArticle article = resource.data;
                String title = article.getTitle();
                // Passing true also clears disk-cached files, so the article page is fetched again
                // rather than served from the cache.
                binding.webView.clearCache(true);
                binding.webView.loadUrl(article.getHearf());
                if(requireActivity() instanceof AuthActivity) {
                    AuthActivity authActivity = (AuthActivity) requireActivity();
                    authActivity.getToolbar().setTitle(title);
                }
                break;

            case FAILED:
                ApiException exception = resource.error;
                viewStateService.showDefaultData(exception);
                showSnackBar(exception.getMsg());
                break;

            default:
                break;
        }
    }

    public final class PageLoadingWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The null and attachment checks guard against page callbacks arriving after the
            // fragment's view is gone.
            if(null != binding && binding.progressBar.isAttachedToWindow())
                binding.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if(null != binding && binding.progressBar.isAttachedToWindow())
                binding.progressBar.setVisibility(View.GONE);
        }
    }

    public final class ProgressWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if(null != binding && binding.progressBar.isAttachedToWindow())
                binding.progressBar.setProgress(newProgress);
        }
    }
}
