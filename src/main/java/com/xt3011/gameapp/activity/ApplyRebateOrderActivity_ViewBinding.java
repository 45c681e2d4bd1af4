/*
 * Connects ApplyRebateOrderActivity's title, back button, tab strip and pager fields to views
 * found by id, with the window's decor view as the default search root, and sets them back to null
 * on unbind.
 */
package com.xt3011.gameapp.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.xt3011.gameapp.R;

public class ApplyRebateOrderActivity_ViewBinding implements Unbinder {

    private ApplyRebateOrderActivity target;

    public ApplyRebateOrderActivity_ViewBinding(ApplyRebateOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyRebateOrderActivity_ViewBinding(ApplyRebateOrderActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or its view is not the expected class, and the
        // field name appears in the message.
        target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rebateOrderTab = Utils.findRequiredViewAsType(source, R.id.rebateOrder_tab, "field 'rebateOrderTab'", SlidingTabLayout.class);
        target.rebateOrderVp = Utils.findRequiredViewAsType(source, R.id.rebateOrder_vp, "field 'rebateOrderVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ApplyRebateOrderActivity target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTableTitle = null;
        target.ivBack = null;
        target.rebateOrderTab = null;
        target.rebateOrderVp = null;

    }
}
