/*
 * Shows one rebate question, taking its title and page URL from the arguments and loading that
 * page in a WebView with JavaScript enabled.
 */
package com.xt3011.gameapp.rebate;

import android.os.Bundle;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.TextHelper;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRebateApplyQuestionDetailBinding;

import app.gamedetail.FragmentActionRunnable;

public class RebateApplyQuestionDetailFragment extends BaseFragment<FragmentRebateApplyQuestionDetailBinding> {

    public static final int defaultValue = 0;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_rebate_apply_question_detail;
    }

    @Override
    public final void initData() {
        Bundle arguments = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        String title = arguments.getString("question_title", "");
        String url = arguments.getString("question_description", "");
        binding.questionTitle.setText(title);
        // A blank or missing URL leaves the WebView empty, while the title is still shown.
        if (TextHelper.isNotBlank(url))
            binding.questionWebView.loadUrl(url);
    }

    @Override
    public final void initView() {
        setOnHandleBackPressed(new FragmentActionRunnable(this, 5));

        binding.questionWebView.getSettings().setJavaScriptEnabled(true);
        binding.questionWebView.setWebViewClient(new WebViewClient());
        binding.questionWebView.setWebChromeClient(new WebChromeClient());
    }
}
