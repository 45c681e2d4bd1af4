/*
 * Holds six views of the coupon strategy page: the app bar, toolbar, progress indicator, refresh
 * layout, web view and root ConstraintLayout. The root is kept as a field here, so the subclass
 * can clear its tag through it rather than through a local variable. The constructor stores each
 * view once in a final field.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.android.widget.refresh.RefreshViewLayout;
import com.android.widget.web.AppCompatWebView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class FragmentCouponActivityStrategyBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout appBarLayout;

    /**
     * The layout's root container, taken from slot 0 of the mapped array.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearProgressIndicator progressIndicator;

    @NonNull
    public final RefreshViewLayout refreshLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final AppCompatWebView webView;

    /**
     * The root layout is the second view argument, after the app bar; the order must match what
     * the subclass passes.
     */
    public FragmentCouponActivityStrategyBinding(Object _bindingComponent, View _root, LinearLayout appBarLayout,  ConstraintLayout rootLayout,  LinearProgressIndicator progressIndicator,  RefreshViewLayout refreshLayout,  MaterialToolbar toolbar,  AppCompatWebView webView) {
        // The 0 declares that no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.appBarLayout = appBarLayout;
        this.rootLayout = rootLayout;
        this.progressIndicator = progressIndicator;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.webView = webView;
    }

}
