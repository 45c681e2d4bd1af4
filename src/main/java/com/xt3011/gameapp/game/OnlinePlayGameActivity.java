/*
 * Hosts a browser game page in a full-screen WebView, loading the address passed in the launch
 * intent under the "game_play_uri" extra. initView configures the WebView, its navigation client,
 * the JavaScript bridge and the file chooser, and initData then loads the page. fileChooserHelper
 * is shared between the page's file chooser request and onActivityResult, which hands the picked
 * files back to that pending request. The static helpers let listeners outside the package reach
 * the binding, slide the side menu button away and post deferred tasks. The back key and the
 * page's exitApp call both use the same two-second double-press rule.
 */
package com.xt3011.gameapp.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewPropertyAnimator;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.gamedetail.HideBannerAnimatorListener;
import app.gamedetail.OnlinePlayGameTask;
import app.ui.ViewClickDispatcher;
import app.webbridge.FileChooserHelper;
import app.webbridge.JsBridge;

import com.android.basis.base.BaseActivity;
import com.android.basis.helper.DeviceUtils;
import com.android.basis.helper.ViewHelper;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivityOnlinePlayGameBinding;
import com.xt3011.gameapp.payment.PaymentHelper;

import logging.Logger;

import java.util.HashMap;

import vkey.settings.ActionCallback;

//在线玩主Activity
@SuppressLint("SetJavaScriptEnabled")
public class OnlinePlayGameActivity extends BaseActivity<ActivityOnlinePlayGameBinding> {

    /**
     * Created in initView, so onActivityResult and the chooser callback depend on initView having
     * run first.
     */
    public FileChooserHelper fileChooserHelper;
    public static final int defaultValue = 0;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_online_play_game;
    }

    @Override
    public final void initData() {
        // A missing extras bundle and a missing key both give an empty string, never null.
        String gameUrl = getIntent().getExtras() != null
                ? getIntent().getExtras().getString("game_play_uri", "") : "";
        Logger.error(gameUrl);
        binding.gameWeb.loadUrl(gameUrl);
    }

    @Override
    public final void initView() {
        fileChooserHelper = new FileChooserHelper();

        setStatusBarColor(Color.TRANSPARENT);
        @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
        WebSettings webSettings = binding.gameWeb.getSettings();
        webSettings.setJavaScriptEnabled(true); //支持js交互
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setAppCacheEnabled(true); //允许使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); //设置 缓存模式
        webSettings.setSupportZoom(false); //不支持页面缩放
        webSettings.setBuiltInZoomControls(false); //不显示内置缩放控件
        webSettings.setDisplayZoomControls(false); //隐藏webview缩放按钮
        webSettings.setDomStorageEnabled(true); //开启dom缓存
        webSettings.setBlockNetworkImage(false); //是否阻止网络图片
        // The suffix is appended to the WebView's own default user agent, so the default text
        // stays in front.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "__htmlAppSdk");

        binding.gameWeb.setWebViewClient(new GameWebViewClient());
        // The page's JavaScript sees this bridge as the global object "android", and only methods
        // marked @JavascriptInterface can be called from it.
        binding.gameWeb.addJavascriptInterface(new WebAppInterface(this), "android");
        binding.gameWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                //拼接所有可接受的文件类型
                String description = "";
                for (String acceptType : fileChooserParams.getAcceptTypes()) {
                    description = description + acceptType;
                }
                fileChooserHelper.startChooser(OnlinePlayGameActivity.this, filePathCallback, description);
                // Returning true keeps ownership of filePathCallback here; the helper must deliver
                // a result to it later, through onActivityResult.
                return true;
            }
        });
        WebView.setWebContentsDebuggingEnabled(false);

        //设置右侧菜单按钮形状
        int radius = getResources().getDimensionPixelSize(R.dimen.x76) / 2;
        ShapeAppearanceModel model = ShapeAppearanceModel.builder()
                .setAllCorners(new RoundedCornerTreatment())
                .setTopLeftCorner(CornerFamily.ROUNDED, radius)
                .setBottomLeftCorner(CornerFamily.ROUNDED, radius)
                .build();
        binding.gameWebMenu.setShapeAppearanceModel(model);
        // The dispatcher, created with code 21, is set as a debounced click listener on the menu
        // button.
        ViewHelper.setDebouncedClickListener(new ViewClickDispatcher(this, 21), binding.gameWebMenu);
    }

    //解决web页面选择器文件回调问题
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded after super so the helper can pass the chosen files to the
        // pending page callback.
        fileChooserHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    //记录退出时间
    public long lastBackPressTime;

    //双击返回退出游戏
    @Override
    public final void onBackPressed() {
        // With the first press at time t, a second press at t+1500 ms exits, while a second press
        // at t+2500 ms resets the window and shows the hint again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            showSnackBar("再按一次退出当前游戏!");
        } else super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        binding.gameWeb.destroy();
        binding.gameWeb.clearHistory();
        binding.gameWeb.clearCache(true);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    public final class GameWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // ActionCallback receives the activity and the WebView after every finished page load.
            ActionCallback.onPageLoaded(OnlinePlayGameActivity.this, webView);
        }

        @Override
        public final void onReceivedSslError(WebView webView, @NonNull SslErrorHandler handler, SslError sslError) {
            // Any certificate error cancels the load instead of continuing it.
            handler.cancel();
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, @NonNull String url) {
            // The header map is built on every call, but only the fallback load at the end uses
            // it.
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Referer", "https://h5.example");
            if (url.startsWith("alipays://") || url.startsWith("alipay")) {
                openExternalApp(url, "未检测到支付宝客户端，请安装后重试。");
                return true;
            } else if (url.startsWith("weixin://") || url.startsWith("weixin")) {
                openExternalApp(url, "未检测到微信客户端，请安装后重试。");
                return true;
            } else if (url.startsWith("mailto:") || url.startsWith("tel:")) {
                openExternalApp(url, "设备未安装该应用，请安装后重试。");
                return true;
            } else if (url.startsWith("mqqwpa://") || url.startsWith("exampleapp://")) {
                openExternalApp(url, "设备未安装该应用，请安装后重试。");
                return true;
            }
            // Every other URL is reloaded in this WebView with the Referer header, and returning
            // true stops the WebView's own navigation.
            webView.loadUrl(url, headers);
            return true;
        }

        /**
         * Any exception from startActivity, such as no app handling the scheme, is caught and
         * replaced by the given snackbar text.
         */
        public final void openExternalApp(String url, String fallbackMessage) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The flag starts the target activity in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                showSnackBar(fallbackMessage);
            }
        }
    }

    public final class WebAppInterface extends JsBridge {
        public WebAppInterface(Activity activity) {
            super(activity);
        }

        @JavascriptInterface
        public boolean isWeChatInstalled() {
            // Answers the page synchronously through the shared PaymentHelper instance.
            return PaymentHelper.getDefault().isWeChatInstalled();
        }

        @JavascriptInterface
        public boolean isAliPayInstalled() {
            return PaymentHelper.getDefault().isAliPayInstalled();
        }

        @JavascriptInterface
        public void exitApp() {
            // This goes through the same double-press rule, so a single call only shows the hint.
            // Bridge calls come on a background thread, so the press runs on the main thread.
            runOnUiThread(OnlinePlayGameActivity.this::onBackPressed);
        }

        @JavascriptInterface
        public String getDeviceType() {
            // The page always receives the constant "3".
            return "3";
        }
    }

    /**
     * The binding of the activity, for listeners outside this package; null once it is gone.
     */
    public static ActivityOnlinePlayGameBinding getBinding(OnlinePlayGameActivity activity) {
        // Reads the protected binding field directly, with no lifecycle check.
        return activity.binding;
    }

    public static void showContentDelayed(OnlinePlayGameActivity activity) {
        // Full screen is switched off at once, while task code 5 runs 500 ms later on the root
        // view's message queue.
        DeviceUtils.setFullScreen(activity, false);
        activity.binding.getRoot().postDelayed(new OnlinePlayGameTask(activity, 5), 500);
    }

    //隐藏右侧按钮
    public static void slideOutButton(OnlinePlayGameActivity activity) {
        // Skips the animation when the binding is gone or the button is not attached to a window,
        // so no animator starts on a detached view.
        if (activity.binding != null && activity.binding.gameWebMenu.isAttachedToWindow()) {
            // Moves the button right by exactly its own width, for example 80 px for an 80 px wide
            // button, and the listener runs when the animation ends.
            int starTranslationX = activity.binding.gameWebMenu.getWidth();
            ViewPropertyAnimator animator = activity.binding.gameWebMenu.animate();
            animator.translationX(starTranslationX).setListener(new HideBannerAnimatorListener(activity)).start();
        }
    }

    //延时完成控件反应
    public static void postDeferredSetup(OnlinePlayGameActivity activity) {
        // Posting to the button delays task code 4 until the button's queued work, such as layout,
        // has run.
        if (activity.binding != null)
            activity.binding.gameWebMenu.post(new OnlinePlayGameTask(activity, 4));
    }
}
