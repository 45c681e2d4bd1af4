/*
 * Exposes four views of a web page screen as final fields of one binding: the toolbar, a progress
 * indicator, a refresh layout and the web view.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.widget.refresh.RefreshViewLayout;
import com.android.widget.web.AppCompatWebView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class ActivityWebViewBinding extends ViewDataBinding
{
    @NonNull
    public final AppCompatWebView webView;
    @NonNull
    public final LinearProgressIndicator progressBar;
    @NonNull
    public final RefreshViewLayout refreshLayout;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Unlike the other bindings, this constructor takes the root first and the binding component
     * last, so callers must pass arguments in exactly this order.
     */
    public ActivityWebViewBinding(View _root, RefreshViewLayout refreshLayout, AppCompatWebView webView, MaterialToolbar toolbar, LinearProgressIndicator progressBar, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.webView = webView;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }
}
