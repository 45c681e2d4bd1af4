/*
 * Binds the view fields of TranSationDetailsActivity to their layout ids and clears them again.
 * Each lookup finds the id under the source view and casts it to the field type, and it fails if
 * the view is missing or has the wrong type. unbind may run once: it clears target before nulling
 * the twelve fields, and a second call throws IllegalStateException.
 */
package com.xt3011.gameapp.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class TranSationDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null marks the bindings as cleared.
     */
    private TranSationDetailsActivity target;

    public TranSationDetailsActivity_ViewBinding(TranSationDetailsActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public TranSationDetailsActivity_ViewBinding(TranSationDetailsActivity target, View source) {
        this.target = target;

        // The quoted field name is used in the error message if the lookup fails.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
        target.ivTableRight = Utils.findRequiredViewAsType(source, R.id.iv_table_right, "field 'ivTableRight'", ImageView.class);
        target.tvCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodityName, "field 'tvCommodityName'", TextView.class);
        target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_gameName, "field 'tvGameName'", TextView.class);
        target.tvRechargeAccount = Utils.findRequiredViewAsType(source, R.id.tv_rechargeAccount, "field 'tvRechargeAccount'", TextView.class);
        target.tvRechargeLittle = Utils.findRequiredViewAsType(source, R.id.tv_rechargeLittle, "field 'tvRechargeLittle'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        target.tvRechargeTime = Utils.findRequiredViewAsType(source, R.id.tv_rechargeTime, "field 'tvRechargeTime'", TextView.class);
        target.tvTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_totalPay, "field 'tvTotalPay'", TextView.class);
        target.recPaymode = Utils.findRequiredViewAsType(source, R.id.rec_paymode, "field 'recPaymode'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TranSationDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity with no references to these views after unbind.
        target.ivBack = null;
        target.tvTableTitle = null;
        target.ivTableRight = null;
        target.tvCommodityName = null;
        target.tvGameName = null;
        target.tvRechargeAccount = null;
        target.tvRechargeLittle = null;
        target.tvOrderNum = null;
        target.tvCopy = null;
        target.tvRechargeTime = null;
        target.tvTotalPay = null;
        target.recPaymode = null;
    }
}
