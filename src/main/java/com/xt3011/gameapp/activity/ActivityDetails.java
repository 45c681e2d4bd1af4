/*
 * Shows one activity item passed in the launching Intent: its title, a start-to-end time range,
 * and a web page loaded from its link, plus a rebate button and bar whose visibility is set from
 * the item and an Intent extra. initListener wires the back and rebate buttons through one shared
 * click listener. initData fills the views and configures the WebView. After each page finishes
 * loading, an injected script makes every image clickable and routes the click through the inner
 * JavascriptInterface bridge, which opens ZoomImageActivity with that image's address.
 */
package com.xt3011.gameapp.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.ActivityBean;
import com.xt3011.gameapp.bean.GameDetailsBean;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.uitls.ActivityControl;
import com.xt3011.gameapp.uitls.ConfigUtils;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.TimeUtil;
import com.xt3011.gameapp.uitls.ToastUtil;

public class ActivityDetails extends BaseActivity{

    @BindView(R.id.tv_advisory_title)
    TextView tvAdvisoryTitle;
    @BindView(R.id.tv_advisory_time)
    TextView tv_advisory_time;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * Read from the "item" extra in initData and used for the title, the times, the page link and
     * the button type.
     */
    private ActivityBean item;

    @BindView(R.id.btn_rebate)
    TextView btnRebate;
    /**
     * Passed as the "gameItem" extra to whichever rebate screen the button opens; null if the
     * launching Intent had no such extra.
     */
    private GameDetailsBean gameDetailsBean;
    @BindView(R.id.rel_botton)
    RelativeLayout relBotton;

    @Override
    public void initView() {
        ActivityControl.getInstance().add(this);
    }

    @Override
    public void initListener() {
        // One listener serves both buttons; the switch on the view id picks the action, and any
        // other id does nothing.
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;

                case R.id.btn_rebate:
                    ConfigUtils sp = new ConfigUtils(this);
                    // A missing preference counts as true, so by default a logged-in user goes to
                    // ApplyRebatePreparationActivity rather than SelfRebateActivity.
                    boolean ischecked = sp.getBoolean("apply_ischecked", true);
                    // Without an auth token no rebate screen opens; the user gets a toast and is
                    // sent to the login screen instead.
                    if (AccountHelper.isAuthToken()){
                        if (ischecked) {
                            startActivity(new Intent(this, ApplyRebatePreparationActivity.class)
                                    .putExtra("gameItem", gameDetailsBean));
                        } else {
                            startActivity(new Intent(this, SelfRebateActivity.class)
                                    .putExtra("gameItem", gameDetailsBean));
                        }
                    }else {
                        ToastUtil.showToast("请先登录~");
                        startActivity(new Intent(this, LoginVerActivity.class));
                    }
                    break;
            }
        };
        btnRebate.setOnClickListener(listener);
        ivBack.setOnClickListener(listener);
    }

    @Override
    public void initData() {
        // item must be present, because its getters are called right away.
        item = (ActivityBean) getIntent().getSerializableExtra("item");
        gameDetailsBean = (GameDetailsBean) getIntent().getSerializableExtra("gameItem");

        tvAdvisoryTitle.setText(item.getTitle());
        // Month, day, hour and minute pattern, applied to both the start and end timestamps.
        String templateTime = "MM月dd日HH:mm";
        int starttime = item.getStarttime();
        int endtime = item.getEndtime();
        // An endtime of 0 means no end, so the range shows the formatted start followed by a fixed
        // label instead of a second formatted time.
        if (endtime == 0) {
            tv_advisory_time.setText(TimeUtil.StringToDateMMddHH(starttime, templateTime) + "--" + "永久有效");
        } else {
            tv_advisory_time.setText(TimeUtil.StringToDateMMddHH(starttime, templateTime) + "--" + TimeUtil.StringToDateMMddHH(endtime, templateTime));
        }
        String href = item.getherf();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        // Pages are fetched from the network each time rather than from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);//设置内置的缩放
        webSettings.setDisplayZoomControls(false);//设置缩放控件隐藏
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");//设置字符编码
        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed-content mode exists only from API 21 on, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(true);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        webView.loadUrl(href);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished page, so pages reached by following links also get the
                // image click handlers.
                super.onPageFinished(view, url);
                //加载完页面之后添加点击图片的监听事件
                webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src);   " +
                        "   }  }})()");
            }


        });
        // This name must match window.imagelistner in the injected script, or image clicks reach
        // nothing.
        webView.addJavascriptInterface(new JavascriptInterface(),"imagelistner");

        int bt_type_id = item.getBt_type_id();
        // Type 1 hides the button and its bar, 2 and 3 show both, and other values leave them as
        // the layout set them.
        switch (bt_type_id) {
            case 1:
                btnRebate.setVisibility(View.GONE);
                relBotton.setVisibility(View.GONE);
                break;
            case 2:
                btnRebate.setVisibility(View.VISIBLE);
                relBotton.setVisibility(View.VISIBLE);
                break;
            case 3:
                btnRebate.setVisibility(View.VISIBLE);
                relBotton.setVisibility(View.VISIBLE);
                break;
        }

        // This runs after the type switch, so it decides the final state: "1" hides the button and
        // bar, and any other value shows both, whatever bt_type_id chose.
        String pid_type = getIntent().getStringExtra("pid_type");
        LogUtils.d("TAG", "获取的按钮类型：" + pid_type);
        if (pid_type.equals("1")) {
            btnRebate.setVisibility(View.GONE);
            relBotton.setVisibility(View.GONE);
        } else {
            btnRebate.setVisibility(View.VISIBLE);
            relBotton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getLayout() {
        return R.layout.activity_details_activity;
    }
    //js通信接口
    class JavascriptInterface {
        /**
         * WebView calls this from page script on a background thread; the clicked image's src
         * becomes the "img" extra for ZoomImageActivity.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            Intent intent = new Intent();
            intent.putExtra("img", img);
            intent.setClass(ActivityDetails.this, ZoomImageActivity.class);
            startActivity(intent);
            System.out.println(img);
        }
    }
}
