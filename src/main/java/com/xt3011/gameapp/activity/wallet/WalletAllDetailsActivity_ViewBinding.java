/*
 * Binds six views of a WalletAllDetailsActivity to its fields by resource id and clears them again
 * on unbind. The one-argument constructor searches under the activity window's decor view by
 * delegating to the two-argument one. The target reference is the binding's only state. unbind
 * nulls it first, so unbind may run once, and a second call throws IllegalStateException.
 */
package com.xt3011.gameapp.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.xt3011.gameapp.R;

public class WalletAllDetailsActivity_ViewBinding implements Unbinder {
    private WalletAllDetailsActivity target;

    @UiThread
    public WalletAllDetailsActivity_ViewBinding(WalletAllDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletAllDetailsActivity_ViewBinding(WalletAllDetailsActivity target, View source) {
        this.target = target;

        // A required lookup fails if the id is absent under source, and the quoted field name goes
        // into the error raised.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
        target.ivTableRight = Utils.findRequiredViewAsType(source, R.id.iv_table_right, "field 'ivTableRight'", ImageView.class);
        target.walletTab = Utils.findRequiredViewAsType(source, R.id.wallet_tab, "field 'walletTab'", SlidingTabLayout.class);
        target.walletVp = Utils.findRequiredViewAsType(source, R.id.wallet_vp, "field 'walletVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletAllDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means a repeated unbind hits the check above
        // and throws instead of touching the activity again.
        this.target = null;

        target.statusBar = null;
        target.ivBack = null;
        target.tvTableTitle = null;
        target.ivTableRight = null;
        target.walletTab = null;
        target.walletVp = null;
    }
}
