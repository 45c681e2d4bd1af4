/*
 * Hands every finished page load to ActionCallback.handlePageFinished with the owning
 * CustomerActivity, after the base WebViewClient has done its own handling.
 */
package app.webbridge;

import com.module.update.customer.CustomerActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import vkey.settings.ActionCallback;

public final class CustomerWebViewClient extends WebViewClient {
    public final CustomerActivity activity;
    public CustomerWebViewClient(CustomerActivity activity) {
        super();
        this.activity = activity;
    }
    /**
     * 页面加载完成后交给业务逻辑处理
     * @param webView web视图
     * @param url    url地址
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        ActionCallback.handlePageFinished(activity, webView);
    }
}
