/*
 * Displays a notice page in a WebView inside a dialog, with a loading indicator during page loads,
 * a spring-bouncing bell image and two buttons. The URL comes from the "content_url" argument and
 * is loaded only when it is not blank. Window size and content constraints are recomputed in
 * onStart and on every configuration change. The WebView is resumed, has its timers paused, and is
 * destroyed alongside the fragment, after which onDestroyCallback runs.
 */
package com.xt3011.gameapp.common;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.android.basis.base.BaseDialogFragment;
import com.android.basis.helper.DensityUtil;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.TextHelper;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.DialogOfficialNoticeBinding;

import app.ui.callback.OfficialNoticeClickListener;

/**
 * 官方公告对话框
 */
public class OfficialNoticeDialog extends BaseDialogFragment<DialogOfficialNoticeBinding> {

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_official_notice;
    }

    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public final void initData() {
        Bundle arguments = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        String contentTitle = arguments.getString("content_title", "");
        String contentUrl = arguments.getString("content_url", "");
        // A blank URL leaves the WebView without any page to load.
        if (TextHelper.isNotBlank(contentUrl)) {
            binding.webView.loadUrl(contentUrl);
        }
    }

    @Override
    public final void initView() {
        // 1. 添加加载动画的生命周期观察者
        getLifecycle().addObserver(binding.loadingView);
        // 2. 启用JavaScript
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 3. 设置WebView客户端和Chrome客户端
        binding.webView.setWebViewClient(new NoticeWebViewClient());
        binding.webView.setWebChromeClient(new WebChromeClient());
        // 4. 设置铃铛弹簧动画
        SpringForce spring = new SpringForce(0f)
                .setDampingRatio(0.05f)
                .setStiffness(1500f);
        // The bell starts 70 px above its rest position of 0 and springs back. A damping ratio of
        // 0.05 is far below 1, so it oscillates many times before settling, and a stiffness of
        // 1500 keeps each swing quick.
        SpringAnimation animation = new SpringAnimation(binding.bellImage, DynamicAnimation.TRANSLATION_Y);
        animation.setSpring(spring);
        animation.setStartValue(-70f);
        // 5. 添加视图附加状态监听器，附加时启动动画，分离时取消
        binding.bellImage.addOnAttachStateChangeListener(new SpringAttachListener(animation));
        // 6. 设置按钮点击监听器
        binding.knowButton.setOnClickListener(new OfficialNoticeClickListener(this, DEFAULT_CODE));
        // Both buttons share one listener class and are told apart by code 0 (DEFAULT_CODE) and 1.
        binding.checkButton.setOnClickListener(new OfficialNoticeClickListener(this, 1));
    }

    /**
     * 官方公告WebViewClient实现
     */
    public final class NoticeWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The superclass runs first in both page callbacks. The indicator is shown and started
            // on each page start, and hidden and stopped on each finish.
            super.onPageStarted(view, url, favicon);
            // 显示加载动画
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.loadingView.startLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 隐藏加载动画
            binding.loadingView.setVisibility(View.GONE);
            binding.loadingView.stopLoading();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
        }
    }

    //region
    // ======================================================================
    // 基础工具方法区域
    // ======================================================================
    /**
     * 更新对话框大小适配配置
     */
    public final void updateDialogSize(@NonNull Configuration newConfig) {
        // Only ORIENTATION_PORTRAIT takes this branch; every other orientation value uses the
        // landscape sizing. For example, a screen width of 1080 gives a dialog 810 wide.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏配置：宽度75%，高度自适应
            int width = FormatUtils.multiply(DensityUtil.getScreenWidth(), 0.75f).intValue();
            setDialogWidthAndHeight(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            updateLayoutConstraints(true);
        } else {
            // 横屏配置：宽度50%，高度75%
            int width = FormatUtils.multiply(DensityUtil.getScreenWidth(), 0.5f).intValue();
            int height = FormatUtils.multiply(DensityUtil.getScreenHeight(), 0.75f).intValue();
            setDialogWidthAndHeight(width, height);
            updateLayoutConstraints(false);
        }
    }

    /**
     * 更新布局约束
     */
    public final void updateLayoutConstraints(boolean isPortrait) {
        //1.创建ConstraintSet
        ConstraintSet cs = new ConstraintSet();
        //2.从当前布局复制基础约束
        cs.clone(binding.rootLayout);
        //3.清除现有约束
        cs.clear(binding.contentLayout.getId());
        //4.重新建立约束
        cs.connect(binding.contentLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        // After clearing, the content area is pinned to the parent's start and end, below the
        // notice image and above the bottom bar.
        cs.connect(binding.contentLayout.getId(), ConstraintSet.TOP, binding.noticeImage.getId(), ConstraintSet.BOTTOM);
        cs.connect(binding.contentLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        cs.connect(binding.contentLayout.getId(), ConstraintSet.BOTTOM, binding.bottomBar.getId(), ConstraintSet.TOP);
        //5.竖屏时使用比例约束并立即应用
        if (isPortrait) {
            cs.constrainWidth(binding.contentLayout.getId(), ConstraintSet.MATCH_CONSTRAINT);
            cs.constrainHeight(binding.contentLayout.getId(), ConstraintSet.MATCH_CONSTRAINT);
            // Both dimensions are MATCH_CONSTRAINT, and "w,1:1" makes the width follow the height,
            // so the content is a square sized by the gap between the image and the bar.
            cs.setDimensionRatio(binding.contentLayout.getId(), "w,1:1");
            cs.applyTo(binding.rootLayout);
            // Portrait returns here, so the deferred apply below is reached only in landscape.
            return;
        }
        //6.横屏时延迟应用约束，避免布局尺寸问题
        binding.rootLayout.post(() -> {
            // Posted to the root layout's queue, so the set is applied after the current pass
            // instead of immediately.
            cs.applyTo(binding.rootLayout);
        });
    }

    @Override
    public void onStart() {
        // Sizing runs after super.onStart, when the dialog window exists, using the current
        // configuration.
        super.onStart();
        // 初始窗口尺寸设置
        updateDialogSize(getResources().getConfiguration());
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 屏幕方向改变时更新尺寸
        updateDialogSize(newConfig);
    }
    //endregion

    //region
    // ======================================================================
    // WebView生命周期管理
    // ======================================================================
    @Override
    public void onResume() {
        // Resuming the WebView and its timers undoes the timer pause done in onPause.
        binding.webView.onResume();
        binding.webView.resumeTimers();
        super.onResume();
    }

    @Override
    public void onPause() {
        binding.webView.pauseTimers();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the superclass tears the view down, and the callback
        // runs last.
        binding.webView.destroy();
        super.onDestroyView();
        if (onDestroyCallback != null) {
            onDestroyCallback.run();
        }
    }

    /**
     * 视图销毁后执行的回调
     */
    public Runnable onDestroyCallback;
    //endregion
}
