/*
 * Shows one common question's title, creation time and body, with the body loaded in a web view.
 * initData reads the question id from the arguments. It then observes the view model's
 * questionList and runs a QuestionDetailRequest for that id, which posts into the same live data.
 * applyDetailState fills the views from a succeeded result.
 */
package com.xt3011.gameapp.service;

import android.os.Bundle;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentCommonQuestionDetailBinding;
import com.xt3011.gameapp.service.viewmodel.CustomerServiceViewModel;

import factory.ViewModelFactory;

import app.gamedetail.FragmentActionRunnable;
import app.gamedetail.ResourceObserver;

import app.model2.NoticeInfo;

import app.request.QuestionDetailRequest;

import app.resource.Resource;

/**
 * 常见问题详情页
 */
public class CommonQuestionDetailFragment
        extends BaseFragment<FragmentCommonQuestionDetailBinding> {

    public CustomerServiceViewModel viewModel;
    public static final int DEFAULT_ID = 0;
    public int questionId = DEFAULT_ID;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_common_question_detail;
    }

    @Override
    public final void initData() {
        // Without arguments an empty bundle is used, so questionId stays DEFAULT_ID (0).
        Bundle arguments = FormatUtils.defaultIfNull(
                getArguments(), Bundle.EMPTY);
        questionId = arguments.getInt("question_id", DEFAULT_ID);
        arguments.getString("question_title", "常见问题");

        viewModel = ViewModelFactory.get(this, CustomerServiceViewModel.class);
        viewModel.questionList.observe(this, new ResourceObserver(this, 20));
        new QuestionDetailRequest(viewModel.getLifecycleOwner(), this.questionId)
                .execute(viewModel.questionList);
    }

    @Override
    public final void initView() {
        super.setOnHandleBackPressed(new FragmentActionRunnable(this, 9));

        // JavaScript is enabled, and the default clients are set so that page loads go through
        // this view.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Shows the loaded question detail once the request succeeds.
     */
    public static void applyDetailState(CommonQuestionDetailFragment fragment, Resource resource) {
        // Only SUCCEED is handled, so other statuses leave the views as they are.
        switch (resource.status) {
            case SUCCEED: {
                NoticeInfo detail = (NoticeInfo) resource.data;
                fragment.binding.titleText.setText(detail.getTitle());
                fragment.binding.timeText.setText(detail.getCreateTime());
                // The content string is passed to loadUrl as it is, so it has to be something the
                // web view can load.
                fragment.binding.webView.loadUrl(detail.getContent());
            }
        }
    }
}
