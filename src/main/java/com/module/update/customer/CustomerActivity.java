// Stand-in for the customer-service chat module's screen (not served): a web page showing the chat address it is given.
package com.module.update.customer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.webbridge.CustomerChromeClient;
import app.webbridge.FileChooserHelper;

/**
 * Customer-service chat page. The caller puts the chat address into {@link #url} before starting
 * it; the page loads that address in a web view and lets the page pick files to send.
 */
public class CustomerActivity extends AppCompatActivity {

    /**
     * Server environment of the chat module, set once at start to match the API host.
     */
    public enum Environment {
        DEVELOP_URL,
        TEST_URL,
        RELEASE_URL
    }

    public static volatile Environment environment = Environment.RELEASE_URL;

    /**
     * Address of the chat page; set by the caller right before the screen is started.
     */
    public static volatile String url = "";

    public static void setEnvironment(Environment env) {
        environment = env;
    }

    /**
     * Answers the page's file inputs; results come back through onActivityResult.
     */
    public final FileChooserHelper fileChooserHelper = new FileChooserHelper();

    public WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links of the chat stay inside this page instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new CustomerChromeClient(this));
        setContentView(webView);
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fileChooserHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
