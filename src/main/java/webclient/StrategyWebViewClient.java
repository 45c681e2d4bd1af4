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

import state.PageState;

/**
 * 回调处理
 */
public abstract class StrategyWebViewClient extends WebViewClient {
    /**
     * Every callback casts this to PageWebClient, so any other subclass throws ClassCastException
     * here.
     */
    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        CouponActivityStrategyFragment fragment = ((CouponActivityStrategyFragment.PageWebClient) this).this$0;
        // Start marks loading and passes progress 1.0 with the stored loading progress. Finish
        // clears loading and passes 0.0 and 0.
        CouponActivityStrategyFragment.setLoading(fragment, Boolean.TRUE);
        fragment.updateProgress(1.0F, CouponActivityStrategyFragment.getLoadingProgress(fragment));
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        CouponActivityStrategyFragment fragment = ((CouponActivityStrategyFragment.PageWebClient) this).this$0;
        CouponActivityStrategyFragment.setLoading(fragment, Boolean.FALSE);
        fragment.updateProgress(0.0F, 0);
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // This older callback acts only below API 23, and the request-based one only from 23, so
        // one error shows the error state once.
        if (Build.VERSION.SDK_INT < 23) {
            CouponActivityStrategyFragment fragment = ((CouponActivityStrategyFragment.PageWebClient) this).this$0;
            CouponActivityStrategyFragment.getStateLayout(fragment).showState(PageState.ERROR);
            fragment.updateProgress(1.0F, CouponActivityStrategyFragment.getLoadingProgress(fragment));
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
        if (Build.VERSION.SDK_INT >= 23) {
            error.getErrorCode();
            error.getDescription().toString();
            // Fires for every failing request, so any failed resource switches the page to the
            // error state, not just the main document.
            CouponActivityStrategyFragment fragment = ((CouponActivityStrategyFragment.PageWebClient) this).this$0;
            CouponActivityStrategyFragment.getStateLayout(fragment).showState(PageState.ERROR);
            fragment.updateProgress(1.0F, CouponActivityStrategyFragment.getLoadingProgress(fragment));
        }
    }
}
