/*
 * Shows the coupon strategy page whose address arrives in the "content_uri" extra, in a WebView
 * with JavaScript enabled. The toolbar starts with white icons and fades to a white bar with black
 * text as the page scrolls. The activity is exposed to page script as "Android", and its annotated
 * getter returns the action bar height in dp that initData computes.
 */
package com.xt3011.gameapp.activity.welfare;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.uitls.ColorHelper;
import com.xt3011.gameapp.uitls.StatusBarHelper;
import com.xt3011.gameapp.views.ScrollWebView;

/**
 * @note 领取攻略
 */
public class NewWelfareStrategyActivity extends BaseActivity {

    /**
     * NewWelfareListActivity writes this extra with the same literal string, so the two values
     * must match.
     */
    public static final String EXTRA_CONTENT_URI = "content_uri";

    @BindView(R.id.new_welfare_appbar)
    public LinearLayout appbar;
    @BindView(R.id.new_welfare_toolbar)
    public Toolbar toolbar;
    @BindView(R.id.new_welfare_title)
    public TextView title;
    @BindView(R.id.new_welfare_web)
    public ScrollWebView webView;
    @BindView(R.id.new_welfare_refresh)
    public SmartRefreshLayout refresh;

    //在js中使用的actionBar高度(dp)
    private int actionBarSize;

    @Override
    public void initView() {
        setSupportActionBar(toolbar);//替代标准Android ActionBar
        toolbar.getNavigationIcon().setTint(Color.WHITE);
        StatusBarHelper.translucent(this, 0);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(v -> finish());

        // With a WebViewClient set, links open inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // Page script can call only the methods marked @JavascriptInterface on this object.
        webView.addJavascriptInterface(this, "Android");

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setOnScrollChangeListener(new ScrollWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int scrollY, int oldl, int oldY) {
                //255代表不设置透明度 0-255f
                if (scrollY >= 255) {
                    appbar.setBackgroundColor(Color.WHITE);
                    title.setTextColor(Color.BLACK);
                    if (toolbar.getNavigationIcon() != null) {
                        toolbar.getNavigationIcon().setTint(Color.BLACK);
                    }
                } else {
                    // scrollY is used directly as the alpha, so 100 px gives alpha 100, and the
                    // text switches from white to black at 128.
                    final int indexColor = ColorHelper.compositeARGBWithAlpha(Color.WHITE, scrollY);
                    final int textColor = (scrollY < 128) ? Color.WHITE : Color.BLACK;
                    appbar.setBackgroundColor(indexColor);
                    title.setTextColor(textColor);
                    if (toolbar.getNavigationIcon() != null) {
                        toolbar.getNavigationIcon().setTint(textColor);
                    }
                }
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldT) {
                // Back at the top the bar goes fully transparent.
                appbar.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    @Override
    public void initData() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ActionBar supportActionBar = getSupportActionBar();
        // Before layout the action bar height is 0, which makes actionBarSize 0 as well.
        int actionBarHeight = supportActionBar != null ? supportActionBar.getHeight() : 0;
        // Pixels to dp, rounded: 168 px at density 3.0 gives 56.0, plus 0.5, cast to 56.
        this.actionBarSize = actionBarHeight > 0 ? (int) ((actionBarHeight / metrics.density) + 0.5) : 0;
        Bundle extras = getIntent().getExtras();
        // A missing extra loads an empty URL.
        String contentUri = "";
        if (extras != null) {
            contentUri = extras.getString(EXTRA_CONTENT_URI, "");
        }
        webView.loadUrl(contentUri);
    }

    @JavascriptInterface
    public int getActionBarHeight() {
        return this.actionBarSize;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_new_welfare_strategy;
    }
}
