/*
 * Shows the detail page of one game activity: title, validity period, a web page for the activity
 * link, and an apply button that appears for some activity types. initData reads everything from
 * the arguments, builds the period text, loads the link, and rearranges the layout with a
 * ConstraintSet depending on the activity type. initView turns on JavaScript and exposes a bridge
 * that lets the page open an image in the screenshot preview screen. The web view's pause, resume
 * and destroy calls follow the fragment's lifecycle.
 */
package com.xt3011.gameapp.game;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.constraintlayout.widget.ConstraintSet;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.StringUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentGameActivityDetailBinding;

import app.gamedetail.RebateApplyClickListener;
import app.route.RouteBuilder;
import app.route.RouteHelper;

import java.util.ArrayList;
import java.util.Collections;

public class GameActivityDetailFragment extends BaseFragment<FragmentGameActivityDetailBinding> {

    public final static int DEFAULT_INDEX = 0;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_game_activity_detail;
    }

    @Override
    public final void initData() {
        // Missing arguments fall back to an empty bundle, so ids and times default to 0 and
        // strings to "".
        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        int activityId = bundle.getInt("activity_id", 0);
        int gameId = bundle.getInt("game_id", 0);
        String gameName = bundle.getString("game_name", "");
        String title = bundle.getString("activity_title", "");
        int gameActivityType = bundle.getInt("activity_type", 0);
        int startTime = bundle.getInt("activity_start_time", 0);
        int endTime = bundle.getInt("activity_end_time", 0);
        String link = bundle.getString("activity_link", "");

        final String dataFormat = "MM月dd日HH:mm";

        String timeText;
        // Period text by case: no end and a start gives "start--永久有效"; no end and no start gives
        // "永久有效"; an end without a start gives the end date alone; both give "start--end".
        if (endTime == 0) {
            if (startTime > 0) {
                String beginTime = FormatUtils.formatTimestamp(dataFormat, startTime);
                timeText = beginTime + "--永久有效";
            } else timeText = "永久有效";
        } else {
            String beginDate = FormatUtils.formatTimestamp(dataFormat, startTime);
            String endDate = FormatUtils.formatTimestamp(dataFormat, endTime);
            timeText = endDate;
            if (startTime > 0)
                timeText = beginDate + "--" + endDate;
        }
        binding.dateText.setText(timeText);

        binding.titleText.setText(title);
        // A blank link leaves the web view empty.
        if (StringUtils.isNotBlank(link))
            binding.webView.loadUrl(link);

        // Type 1 hides the apply button; every other type, including the default 0, shows it.
        boolean isRebateType = gameActivityType != 1;

        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning keeps the container's existing constraints; only the ones set below change
        // before applyTo.
        constraintSet.clone(binding.container);
        constraintSet.setVisibility(binding.actionButton.getId(),
                isRebateType ? View.VISIBLE : View.GONE);
        constraintSet.connect(binding.webView.getId(),
                ConstraintSet.START, ConstraintSet.PARENT_ID,
                ConstraintSet.START);
        constraintSet.connect(binding.webView.getId(), ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END);
        constraintSet.connect(binding.webView.getId(), ConstraintSet.TOP,
                binding.dateText.getId(),
                ConstraintSet.BOTTOM);
        // With the button visible, the web view ends at the button's top; otherwise it stretches
        // to the bottom of the parent.
        if (isRebateType) {
            constraintSet.connect(binding.webView.getId(), ConstraintSet.BOTTOM,
                    binding.actionButton.getId(),
                    ConstraintSet.TOP);
        } else
            constraintSet.connect(binding.webView.getId(), ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM);
        constraintSet.applyTo(binding.container);

        binding.actionButton
                .setOnClickListener(new RebateApplyClickListener(this, activityId, gameId, gameName));
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public final void initView() {
        WebSettings wSet = binding.webView.getSettings();
        wSet.setSupportZoom(true);
        wSet.setUseWideViewPort(true);
        wSet.setJavaScriptEnabled(true);

        // Page scripts reach JsBridge under the name "android", which works only because
        // JavaScript is enabled just above.
        binding.webView.addJavascriptInterface(new JsBridge(), "android");
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public final void onDestroyView() {
        // The web view is destroyed before the base teardown runs.
        binding.webView.destroy();
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        // Pause and resume are forwarded to the web view alongside the fragment's own.
        binding.webView.onPause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        binding.webView.onResume();
        super.onResume();
    }

    public final class JsBridge {

        @JavascriptInterface
        public void openImage(String url) {
            // The single URL is wrapped in a list because the preview screen takes its images as a
            // string array list under "game_screenshot_list".
            ArrayList<String> imageList = new ArrayList<>(Collections.singletonList(url));
            RouteBuilder builder = RouteHelper.getInstance()
                    .createRoute(requireContext(), GameScreenshotPreviewActivity.class);
            builder.extras.putStringArrayList("game_screenshot_list", imageList);
            builder.start();
        }
    }
}
