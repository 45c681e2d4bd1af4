/*
 * Hosts an HTML game in a WebView whose address comes from the "game_url" intent extra. A floating
 * button opens a bottom popup with four options: full screen, non full screen, exit, and hide the
 * floating button. Back must be pressed twice within two seconds to leave; the first press also
 * pauses every download the DownloadManager reports as running. Page scripts can close the screen
 * through the "android" bridge object. PaymentWebClient sends links with the listed app schemes to
 * external apps as view intents, reloads every other link itself with a Referer header, and
 * cancels the load on any SSL error.
 */
package com.xt3011.gameapp.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.DownInfoBean;
import com.xt3011.gameapp.manager.DownloadManager;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.StatusBarHelper;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebGameActivity extends BaseActivity {
    private String TAG = "WebGameActivity";
    @BindView(R.id.web_game)
    WebView webGame;

    private String game_url;
    @BindView(R.id.mine)
    RelativeLayout mine;
    @BindView(R.id.tv_floating)
    ImageView tvFloating;
    @BindView(R.id.iv_floating)
    ImageView iv_floating;
    /**
     * Created once, on the first initPopWinDow call, and reused after that even when its content
     * views are inflated again.
     */
    private PopupWindow popupWindow;
    /**
     * Toggle state read by the floating button's click handler; the dismiss listener also resets
     * it to false, so closing the popup by an outside touch keeps it in step.
     */
    boolean popIsShow = false;
    private RelativeLayout rootRl;
    private TextView setFullScreen;
    private TextView setNoFullScreen;
    private TextView finish;
    private TextView finish_floating;
    /**
     * Time of the last back press that showed the exit tip. It starts at 0, so the first press is
     * always more than 2000 ms after it.
     */
    private long exitTime;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    /**
     * Shared by the four popup options. It paints the tapped option in the accent color and the
     * others in the base color, then applies that option's action.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.setFullScreen:
                    setFullScreen.setTextColor(getResources().getColor(R.color.web_text_f76a2a));
                    setNoFullScreen.setTextColor(getResources().getColor(R.color.web_text_383838));
                    finish.setTextColor(getResources().getColor(R.color.web_text_383838));
                    finish_floating.setTextColor(getResources().getColor(R.color.web_text_383838));
                    // The params are copied from the title bar's current ones so only the margins
                    // change. A zero top margin lets the bar sit at the very top once the status
                    // bar is hidden.
                    android.widget.RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(rl_title.getLayoutParams());
                    layoutParams.setMargins(0,0,0,0);
                    rl_title.setLayoutParams(layoutParams);
                    setFullScreen(true);//全屏
                    break;
                case R.id.setNoFullScreen:
                    setNoFullScreen.setTextColor(getResources().getColor(R.color.web_text_f76a2a));
                    setFullScreen.setTextColor(getResources().getColor(R.color.web_text_383838));
                    finish.setTextColor(getResources().getColor(R.color.web_text_383838));
                    finish_floating.setTextColor(getResources().getColor(R.color.web_text_383838));
                    android.widget.RelativeLayout.LayoutParams layoutParams1=new RelativeLayout.LayoutParams(rl_title.getLayoutParams());
                    // In windowed mode the status bar is visible over the translucent window, so
                    // the bar is pushed down by the status bar height.
                    layoutParams1.setMargins(0,getStatusBarHeight(),0,0);
                    rl_title.setLayoutParams(layoutParams1);
                    setFullScreen(false);//非全屏
                    break;
                case R.id.finish:
                    finish.setTextColor(getResources().getColor(R.color.web_text_f76a2a));
                    setFullScreen.setTextColor(getResources().getColor(R.color.web_text_383838));
                    setNoFullScreen.setTextColor(getResources().getColor(R.color.web_text_383838));
                    finish.setTextColor(getResources().getColor(R.color.web_text_383838));
                    finish();
                    break;
                case R.id.finish_floating:
                    finish_floating.setTextColor(getResources().getColor(R.color.web_text_f76a2a));
                    setFullScreen.setTextColor(getResources().getColor(R.color.web_text_383838));
                    setNoFullScreen.setTextColor(getResources().getColor(R.color.web_text_383838));
                    finish.setTextColor(getResources().getColor(R.color.web_text_383838));
                    // Hides the floating button, so the popup cannot be opened again while this
                    // screen stays open.
                    iv_floating.setVisibility(View.GONE);
                    if (popupWindow != null)
                    popupWindow.dismiss();
                    break;
            }
        }
    };

    /**
     * True means the popup content must be inflated and its option fields and listeners set up on
     * the next initPopWinDow call; the dismiss listener sets it back to true.
     */
    boolean windowsInitFlag = true;
    private String referer = "https://h5.example";

    @Override
    public void initView() {
      //将状态栏设置成白底黑字
        StatusBarHelper.setStatusBarLightMode(this);
        // Makes the status bar translucent so the layout draws beneath it, which is why the title
        // bar margin is managed by hand below.
        StatusBarHelper.translucent(this,0xFF000000);
        rootRl = (RelativeLayout) findViewById(R.id.mine);
        android.widget.RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(rl_title.getLayoutParams());
        layoutParams.setMargins(0,0,0,0);
        rl_title.setLayoutParams(layoutParams);
        // The screen opens in full screen, matching the zero top margin set just above.
        setFullScreen(true);
    }

    @Override
    public void initListener() {
        // initPopWinDow runs on every tap and itself shows the popup. popIsShow then decides
        // whether to show it again or to dismiss it, so taps alternate between open and closed.
        iv_floating.setOnClickListener((View view) -> {
            initPopWinDow();
            if (popIsShow == false) {
                popupWindow.showAsDropDown(rootRl);
                popupWindow.showAtLocation(webGame, Gravity.NO_GRAVITY, 0,0);
                popIsShow = true;
                LogUtils.e(TAG,"popshow 1"+popIsShow);
            }
           else  {
               popupWindow.dismiss();
               popIsShow = false;
                LogUtils.e(TAG,"popshow 2"+popIsShow);
            }
        });
    }

    @Override
    public void initData() {
        // A missing extra gives null, which is passed straight to loadUrl.
        game_url = getIntent().getStringExtra("game_url");
        loadWebview(game_url);
    }

    /**
     * 打开弹窗
     */
    private void initPopWinDow() {
        // The four TextView fields are reassigned from the newly inflated view each time this
        // branch runs.
        if(windowsInitFlag){
            View contentView = View.inflate(this, R.layout.pop_web_layout, null);
            setFullScreen = (TextView) contentView.findViewById(R.id.setFullScreen);
            setNoFullScreen = (TextView) contentView.findViewById(R.id.setNoFullScreen);
            finish = (TextView) contentView.findViewById(R.id.finish);
            finish_floating = (TextView) contentView.findViewById(R.id.finish_floating);
            getWindow().getDecorView().getHeight();

            if(popupWindow==null){
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            }
            // Shown at the bottom the first time only. Later calls rely on the showAtLocation
            // after this block.
            popupWindow.showAtLocation(contentView, Gravity.BOTTOM,0,0);

            setFullScreen.setOnClickListener(onClickListener);
            setNoFullScreen.setOnClickListener(onClickListener);
            finish.setOnClickListener(onClickListener);
            finish_floating.setOnClickListener(onClickListener);
            windowsInitFlag=false;
        }
        // Runs on every call, including those that skip setup. The dismiss listener is registered
        // here each time.
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.showAtLocation(rootRl, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(()-> {
            windowsInitFlag=true;
            popIsShow = false;
        });
    }


    //设置全屏
    private void setFullScreen(boolean isFullScreen) {
        // Only the FLAG_FULLSCREEN bit changes. OR sets it, and AND with its complement clears it,
        // so every other window flag keeps its value.
        if (isFullScreen) {//全屏
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
        } else {//非全屏
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &=(~WindowManager.LayoutParams.FLAG_FULLSCREEN);//取消全屏
            getWindow().setAttributes(params);
        }
    }

    // 获取状态栏高度
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's own "status_bar_height" dimension. getIdentifier returns 0 when
        // the name is not found, and then the height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event is handled, so one physical press counts once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a first press at time t shows the tip and stores t. A second press at
            // t+1500 ms finishes the screen, while a second press at t+2500 ms shows the tip again
            // and resets the timer.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.showToast("再按一次退出当前游戏！");
                // Each running download is paused on the first press, even if the user does not
                // press again.
                List<DownInfoBean> downloadingAppList = DownloadManager.getDownloadingAppList();
                if (downloadingAppList!=null){
                for (int i=0;i<downloadingAppList.size();i++){
                    DownloadManager.getInstance().pause(downloadingAppList.get(i));
                    LogUtils.d(TAG,"双击返回~");
                }
                }
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Consuming the back key stops the default handling from closing the activity on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadWebview(String url) {

        WebSettings settings = webGame.getSettings();
        settings.setJavaScriptEnabled(true);// 设置加载JS
        settings.setUseWideViewPort(true); //设置是否为页面加载宽屏
        settings.setLoadWithOverviewMode(true);// 只缩放以适应屏幕宽度
        settings.setAppCacheEnabled(true);
        // Every load goes to the network instead of the HTTP cache, even though the app cache is
        // enabled.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持缩放，默认为true，是下面那个的前提。
        settings.setSupportZoom(false);
        //设置内置的缩放控件，若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(false);
        //隐藏原生的缩放
        settings.setDisplayZoomControls(false);
        //是否使用localStorage
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        //添加一段自己定义的的参数
        settings.setUserAgentString(settings.getUserAgentString() + "__htmlAppSdk");
        // setMixedContentMode exists only from API 21. Pages loaded over HTTPS then cannot pull in
        // HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webGame.setHorizontalScrollBarEnabled(false); //Remove horizontal scrollbar
        webGame.setVerticalScrollBarEnabled(false); //Remove vertical scrollbar
        webGame.setScrollbarFadingEnabled(true);
        // Installed before loadUrl so that the first navigation already passes through it.
        webGame.setWebViewClient(new PaymentWebClient(this));

        // Exposes the bridge to page scripts as the global object "android", so a page calls
        // android.exitApp().
        webGame.addJavascriptInterface(new OnJavascriptInterface(), "android");
        webGame.loadUrl(url);
    }

    public class OnJavascriptInterface {
        /**
         * The annotation is what makes this method visible to JavaScript on API 17 and above.
         */
        @JavascriptInterface
        public void exitApp() {
            finish();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_web_game;
    }


    /**
     * Static, so it holds only the Context passed in and not the enclosing activity.
     */
    private static class PaymentWebClient extends WebViewClient {
        /**
         * 请求来源
         */
        private static final String REFERER = "https://h5.example";
        /**
         * 上下文
         */
        private final Context context;

        public PaymentWebClient(Context context) {
            this.context = context;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate problem stops the load and is not passed on.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", REFERER);
            if (url.startsWith("alipays://") || url.startsWith("alipay")) {
                return startThirdPayApplication(url, "未检测到支付宝客户端，请安装后重试。");
            } else if (url.startsWith("weixin://") || url.startsWith("weixin")) {
                return startThirdPayApplication(url, "未检测到微信客户端，请安装后重试。");
            } else if (url.startsWith("mailto:") || url.startsWith("tel:")) {
                return startThirdPayApplication(url, "设备未安装该应用，请安装后重试。");
            } else if (url.startsWith("mqqwpa://") || url.startsWith("app3011://")) {
                return startThirdPayApplication(url, "设备未安装该应用，请安装后重试。");
            }
            view.loadUrl(url, extraHeaders);
            // Returning true tells the WebView the host has handled this link, so the load above
            // is the only one.
            return true;
        }

        /**
         * 启动三方支付应用
         *
         * @param schemes 第三方应用的scheme协议
         * @param tip     第三方应用未安装的情况的提示
         * @return 始终返回true，表示已处理该链接
         */
        private boolean startThirdPayApplication(String schemes, String tip) {
            // Hands the raw link to the system as a view intent and shows the given tip instead if
            // starting it throws for any reason, for example when no installed app handles the
            // scheme.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemes));
                // Needed because the Context may not be an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.show(context, tip);
            }
            // True in both outcomes, so the WebView never tries to load these schemes itself.
            return true;
        }
    }
}
