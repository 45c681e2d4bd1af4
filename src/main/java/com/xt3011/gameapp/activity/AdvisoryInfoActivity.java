/*
 * Displays an information article fetched by id. initView shows either the header and WebView or
 * an error layout, depending on connectivity. initData posts a request for the article, and
 * onSuccess fills the title and date and then loads the article's page. The request tag
 * "getInformationContent" ties the POST in initData to the branch that handles it in onSuccess. A
 * script injected after each page load makes images clickable and sends their address through the
 * JavascriptInterface bridge to ZoomImageActivity.
 */
package com.xt3011.gameapp.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.NetworkHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class AdvisoryInfoActivity extends BaseActivity implements NetWorkCallback {
    private static String TAG = AdvisoryInfoActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_advisory_title)
    TextView tvAdvisoryTitle;
    @BindView(R.id.tv_advisory_time)
    TextView tvAdvisoryTime;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    @BindView(R.id.bg_details)
    LinearLayout bg_details;
    @BindView(R.id.btn_rebate)
    Button btnRebate;
    @BindView(R.id.tv_advisory_label)
    TextView tvAdvisoryLabel;

    @Override
    public int getLayout() {
        return R.layout.activity_advisory_info;
    }

    @Override
    public void initView() {
        // Connectivity is checked only once, here, and the shown code does not switch these views
        // again later.
        if (NetworkHelper.isConnected(this)) {
            llTop.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.VISIBLE);
            llTop.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {
        String advisory_id = getIntent().getStringExtra("advisory_id");
        String type_id = getIntent().getStringExtra("type_id");
        HashMap<String, String> mapAdvisory = new HashMap<>();
        mapAdvisory.put("information_id", advisory_id);
        // Only this label value adds type_id "4" and restyles the label, background and button;
        // any other value sends information_id alone and keeps the layout's defaults.
        if (type_id.equals("资讯")) {//资讯进来
            mapAdvisory.put("type_id", "4");
            tvAdvisoryLabel.setText("资讯");
            bg_details.setBackground(getResources().getDrawable(R.drawable.zi_xun_bg_blue));
            tvAdvisoryLabel.setBackground(getResources().getDrawable(R.drawable.zi_blue_lable_shape));
            btnRebate.setVisibility(View.GONE);
        }
        // The tag is passed back to onSuccess, which ignores responses that carry any other tag.
        HttpCom.POST(NetRequestURL.getInformationContent, this,  mapAdvisory, "getInformationContent");
    }

    @Override
    public void onSuccess(String result, String requestTag) {
        if (requestTag.equals("getInformationContent")) {
            LogUtils.loger(TAG, "咨询详情:" + result);
            try {
                JSONObject object = new JSONObject(result);
                int code = object.optInt("code");
                // Any code other than 1 leaves the views unfilled and loads no page.
                if (code == 1) {
                    JSONObject data = object.optJSONObject("data");
                    String href = data.optString("href");
                    String title = data.optString("title");
                    data.optString("content");
                    data.optString("label");
                    String createtime = data.optString("createtime");
                    tvAdvisoryTitle.setText(title);
                    // optString turns a JSON null into the text "null", and a string shorter than
                    // 10 would make substring(5, 10) throw, so both cases show an empty date.
                    if (createtime.equals("null") || createtime.length() < 10) {
                        tvAdvisoryTime.setText("");
                    } else {
                        // For a value shaped YYYY-MM-DD..., indices 5 to 10 give MM-DD; its
                        // characters 0-1 are the month and 3-4 the day, each followed by its unit
                        // character.
                        String substring = createtime.substring(5, 10);
                        String substring1 = substring.substring(0, 2);
                        String substring2 = substring.substring(3, 5);
                        tvAdvisoryTime.setText(substring1 + "月" + substring2 + "日");
                    }
                    loadWeb(href);
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged, and the views stay unfilled.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String ex, String requestTag) {

    }
    @Override
    public void onCancelled(Callback.CancelledException cex, String requestTag) {

    }
    /**
     * Turns on script and DOM storage, a wide viewport and no zoom, then loads href; it is called
     * only from a successful response.
     */
    private void loadWeb(String href) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);//设置内置的缩放
        webSettings.setDisplayZoomControls(false);//设置缩放控件隐藏
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");//设置字符编码
        // Mixed-content mode exists only from API 21 on.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(true);

        webView.loadUrl(href);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished page, so linked pages also get the image click
                // handlers.
                super.onPageFinished(view, url);
                //加载完页面之后添加点击图片的监听事件
                webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src);   " +
                        "   }  }})()");
            }


        });
        // This name must match window.imagelistner in the injected script.
        webView.addJavascriptInterface(new JavascriptInterface(), "imagelistner");

    }

    //js通信接口
    class JavascriptInterface {
        /**
         * Called by WebView on a background thread with the clicked image's src, which becomes the
         * "img" extra.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            Intent intent = new Intent();
            intent.putExtra("img", img);
            LogUtils.d(TAG, "H5获取的链接：" + img);
            intent.setClass(AdvisoryInfoActivity.this, ZoomImageActivity.class);
            startActivity(intent);
            System.out.println(img);
        }
    }
}
