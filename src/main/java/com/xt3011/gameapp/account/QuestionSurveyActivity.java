/*
 * Shows a survey web page whose URL comes from QuestionSurveyViewModel, for a question type taken
 * from the launch extras. initData starts the first load, and pull-to-refresh and the reload
 * callback repeat it with the same stored type. onSurveyLoaded stops the refresh indicator and
 * opens a non-blank URL in the smtt WebView. The chrome and page clients drive a progress bar,
 * certificate errors cancel the load, Back walks the web history first, and page script can close
 * the activity through the bridge registered as "android".
 */
package com.xt3011.gameapp.account;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import app.picker.FragmentResultObserver;
import app.reload.ReloadListener;
import app.resource.Resource;
import app.ui.AbstractViewOverlay;
import app.ui.select.LayoutProvider;
import com.android.basis.base.BaseActivity;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.account.viewmodel.QuestionSurveyViewModel;
import com.xt3011.gameapp.databinding.ActivityQuestionSurveyBinding;
import refresh.OnRefreshListener;
import viewmodel.ViewModelFactory;

public class QuestionSurveyActivity extends BaseActivity<ActivityQuestionSurveyBinding>
        implements ReloadListener, OnRefreshListener {

    //  问卷问题类型
    public static final String EXTRA_QUESTION_TYPE =
            "question_type";

    //  视图模型
    private QuestionSurveyViewModel viewModel;

    //  问卷问题类型
    private int questionType;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_question_survey;
    }

    @Override
    public void initData() {
        final Bundle data = FormatUtils.defaultIfNull(
                getIntent().getExtras(), Bundle.EMPTY);
        // Without the extra the type defaults to 8; the value is kept so refresh and reload ask
        // for the same survey.
        questionType = data.getInt(
                EXTRA_QUESTION_TYPE, 8);

        //  监听问卷数据加载
        viewModel = ViewModelFactory.fromActivity(this, QuestionSurveyViewModel.class);
        viewModel.answerResult.observe(this,
                new FragmentResultObserver(this, 6));
        //  加载问卷数据
        viewModel.loadSurvey(questionType);
    }

    //  加载问卷数据
    public static void onSurveyLoaded(@NonNull QuestionSurveyActivity rootActivity, @NonNull Resource resource) {
        // Only FAILED and SUCCEED stop the refresh indicator; LOADING and any other status do
        // nothing here.
        switch (resource.status) {
            case FAILED -> rootActivity.binding.refresh.finishRefresh();
            case SUCCEED -> {
                rootActivity.binding.refresh.finishRefresh();
                Object result = resource.data;
                // A non-null result must be a String for this cast, and a null or blank URL leaves
                // the current page in place.
                String url = result != null ? (String) result : "";
                if (TextHelper.isNotBlank(url))
                    rootActivity.binding.web.loadUrl(url);
            }
            default -> {
            }
        }
    }

    @Override
    public void initView() {
        //  初始化导航栏
        setToolbar(binding.toolbar);
        binding.toolbar.setTitle("问卷调查");

        //  关于下拉刷新组件回调
        binding.refresh.setOnRefreshListener(this);

        //  其它初始化工作
        final WebSettings settings = binding.web.getSettings();
        settings.setSupportZoom(false);//是否支持缩放
        settings.setDomStorageEnabled(true);//使用localStorage则必须打开
        settings.setJavaScriptEnabled(true);//打开javascript支持
        settings.setBuiltInZoomControls(false);//是否支持内置的缩放机制
        settings.setDisplayZoomControls(false);//是否显示缩放图标
        settings.setDefaultTextEncodingName("UTF-8");//默认文本编码
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口

        //  Web视图回调
        binding.web.setWebViewClient(new SurveyWebViewClient());
        binding.web.setWebChromeClient(new SurveyChromeClient());

        //  Web视图添加JS互调通道
        binding.web.addJavascriptInterface(new SurveyJsBridge(), "android");
    }

    @Override
    public void onBackPressed() {
        // Back first steps back through the page's own history and leaves the activity only when
        // there is no history left.
        if (binding.web.canGoBack()) {
            binding.web.goBack();
            return; ///
        }
        super.onBackPressed();
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider pullRefresh) {
        // Pull-to-refresh asks for the same question type again, and the indicator is stopped in
        // onSurveyLoaded.
        viewModel.loadSurvey(questionType);
    }

    @Override
    public void onReload(AbstractViewOverlay layoutManager, @NonNull View view) {
        // The reload callback repeats the same request as the first load.
        viewModel.loadSurvey(questionType);
    }

    //  更新页面加载进度
    public final class SurveyChromeClient extends WebChromeClient {

        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Web callbacks can arrive after the binding is gone or the bar is detached, so both
            // cases are skipped.
            if (binding == null) return; ///
            if (!binding.progress.isAttachedToWindow()) return; ///
            binding.progress.setProgress(newProgress);
        }
    }

    //  控制进度条的显示与隐藏
    public final class SurveyWebViewClient extends WebViewClient {

        //  WebView开始加载页面时
        @Override
        public final void onPageStarted(WebView webView, String url,
                Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            // These are the same guards as in the progress callback; the bar shows while a page
            // loads and hides again in onPageFinished.
            if (binding == null) return;
            if (!binding.progress.isAttachedToWindow()) return;
            binding.progress.setVisibility(View.VISIBLE);
        }

        //  WebView完成加载页面时
        @Override
        public final void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            if (binding == null) return;
            if (!binding.progress.isAttachedToWindow()) return;
            binding.progress.setVisibility(View.GONE);
        }

        /**
         * Super is not called, so a page with a certificate error is never shown and the user gets
         * no way to proceed past it.
         */
        @Override
        public final void onReceivedSslError(WebView view,
                SslErrorHandler handler, SslError error) {
            //  证书校验失败时取消加载
            handler.cancel();
        }
    }

    //  问卷调查Web页面JS互调行为
    public final class SurveyJsBridge {

        @JavascriptInterface
        public void finishActivity(String result) {
            // The page passes a JSON string, and the activity closes only when its "code" field is
            // the string "200"; any other code leaves it open.
            if (JSONHelper.getString(result, "code").equals("200"))
                finish();
        }
    }
}
