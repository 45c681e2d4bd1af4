/*
 * Shows a questionnaire web page whose URL comes from the server. initData reads paper_type from
 * the launching intent and, when a token exists, posts the token, the type and the device MAC. The
 * netWorkCallback field then loads the returned URL into the configured WebView, or shows the
 * error layout. While the page is open, the back key moves through the WebView's history. The page
 * can close the activity by calling finishActivity on the JavaScript object registered as
 * "android".
 */
package com.xt3011.gameapp.activity.mine;

import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.DeviceInfoUtils;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class PapersInvestigationActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.web_paper)
    WebView webPaper;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    private String TAG = "PapersInvestigationActivity";


    @Override
    public void initView() {
        tvTableTitle.setText("问卷调查");
        WebSettings settings = webPaper.getSettings();
        // The questionnaire page's scripts and the "android" bridge added in initListener both
        // need JavaScript enabled.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes every load fetch the page from the network instead of using cached
        // copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);//关闭缩放工具
        settings.setDisplayZoomControls(false);//隐藏缩放工具
        settings.setDomStorageEnabled(true);//开启本地DOM存储
        // setMixedContentMode exists only from API 21 onward, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= 11) {
            webPaper.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

    }

    private int paper_type;

    @Override
    public void initData() {
        try {
            // If the intent has no paper_type extra, 0 is sent.
            paper_type = getIntent().getIntExtra("paper_type", 0);
        } catch (Exception e) {
            LogUtils.d(TAG, e.toString());
        }
        String macDefault = DeviceInfoUtils.getMacDefault(this);
        // Without a token no request is sent, so the WebView and the error layout stay as the
        // layout defines them.
        if (AccountHelper.isAuthToken()) {
            LogUtils.d(TAG,"问卷请求的参数："+paper_type);
            HashMap<String, String> map = new HashMap<>();
            map.put("token", AccountHelper.getToken());
            map.put("paper_type", paper_type + "");
            map.put("mac", macDefault);
            // Responses go to the netWorkCallback field; this activity does not implement
            // NetWorkCallback itself.
            HttpCom.POST(NetRequestURL.getPaperUrl, netWorkCallback, map, "getPaperUrl");
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        // Scripts in the loaded page reach JavascriptInterface through the global name "android".
        webPaper.addJavascriptInterface(new JavascriptInterface(), "android");
        webPaper.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                LogUtils.e(TAG, "获取的调查问卷ssl" + sslError.getPrimaryError());
                // Cancelling the handler stops the load whenever the certificate check fails; the
                // error is only logged.
                sslErrorHandler.cancel();
            }
        });
        webPaper.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                // While the WebView has history, the back key steps back one page and the event is
                // consumed.
                if (webPaper.canGoBack()) {//这个处理代表如果webPaper为第一页面，则，返回
                    webPaper.goBack();
                    return true;
                }
            }
            // Returning false lets the back key reach the activity's own handling once the WebView
            // is on its first page.
            return false;
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_papers_investigation;
    }

    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            if (tag.equals("getPaperUrl")) {
                LogUtils.d(TAG, "获取的调查问卷：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.optString("msg");
                    int code = jsonObject.optInt("code");

                    // The URL is loaded only when checkCode maps the code to 1; otherwise the
                    // server's msg is toasted and the error layout is shown.
                    if (ResponseCodeUtils.checkCode(code) == 1) {
                        // The "data" field holds the page URL as a plain string.
                        String url = jsonObject.optString("data");
                        webPaper.loadUrl(url);
                        webPaper.setVisibility(View.VISIBLE);
                        layoutError.setVisibility(View.GONE);
                    } else {
                        ToastUtil.showToast(msg + "");
                        webPaper.setVisibility(View.GONE);
                        layoutError.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String error, String tag) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {

        }
    };

    /**
     * Bridge object exposed to page scripts. Only finishActivity is annotated, so it is the only
     * method the page can call.
     */
    public class JavascriptInterface {
        @android.webkit.JavascriptInterface
        public void finishActivity(String msg) {
            Log.e(TAG, "跟H5的回调：" + msg);
            try {
                JSONObject jsonObject = new JSONObject(msg);
                int code = jsonObject.optInt("code");
                jsonObject.optString("msg");
                // The activity closes only when the JSON sent by the page has code 200; other
                // codes and text that is not JSON leave it open.
                if (code == 200) {
                    finish();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

}
