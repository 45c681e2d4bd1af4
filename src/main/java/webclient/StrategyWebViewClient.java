package webclient;

import android.graphics.Bitmap;
import android.os.Build;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xt3011.gameapp.card.CouponActivityStrategyFragment;

import app.error.ApiError;

/**
 * 回调处理
 */
public abstract class StrategyWebViewClient extends WebViewClient {
    /**
     * The strategy page whose loading indicator, toolbar and error state these callbacks drive.
     */
    public final CouponActivityStrategyFragment fragment;

    public StrategyWebViewClient(CouponActivityStrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        // Start shows loading and gives the toolbar full elevation in the accent colour. Finish
        // hides loading and makes the toolbar flat and transparent again.
        CouponActivityStrategyFragment.applyLoadingVisibility(fragment, Boolean.TRUE);
        fragment.applyToolbarStyle(1.0F, CouponActivityStrategyFragment.getToolbarBackgroundColor(fragment));
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        CouponActivityStrategyFragment.applyLoadingVisibility(fragment, Boolean.FALSE);
        fragment.applyToolbarStyle(0.0F, 0);
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // This older callback acts only below API 23, and the request-based one only from 23, so
        // one error shows the error state once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            CouponActivityStrategyFragment.getViewStateService(fragment).showDefaultData(ApiError.networkFailure);
            fragment.applyToolbarStyle(1.0F, CouponActivityStrategyFragment.getToolbarBackgroundColor(fragment));
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        // Any certificate error cancels the load; the page is never continued past it.
        handler.cancel();
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
            error.getErrorCode();
            error.getDescription().toString();
            // Fires for every failing request, but only a failed main document switches the page
            // to the error state.
            CouponActivityStrategyFragment.getViewStateService(fragment).showDefaultData(ApiError.networkFailure);
            fragment.applyToolbarStyle(1.0F, CouponActivityStrategyFragment.getToolbarBackgroundColor(fragment));
        }
    }
}
