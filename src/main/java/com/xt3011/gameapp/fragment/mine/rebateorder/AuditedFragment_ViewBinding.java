/*
 * Copies three views from an inflated layout into an AuditedFragment's fields and clears them
 * again. The constructor finds each view by id with Utils.findRequiredViewAsType, which fails and
 * names the field if the view is missing or of another type. unbind sets the same fields back to
 * null and works only once.
 */
package com.xt3011.gameapp.fragment.mine.rebateorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class AuditedFragment_ViewBinding implements Unbinder {
    private AuditedFragment target;

    public AuditedFragment_ViewBinding(AuditedFragment target, View source) {
        this.target = target;

        target.allstatsRec = Utils.findRequiredViewAsType(source, R.id.allstats_rec, "field 'allstatsRec'", RecyclerView.class);
        target.allstatsSmart = Utils.findRequiredViewAsType(source, R.id.allstats_smart, "field 'allstatsSmart'", SmartRefreshLayout.class);
        target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AuditedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so a second unbind hits the check
        // above instead of clearing the fields again.
        this.target = null;

        target.allstatsRec = null;
        target.allstatsSmart = null;
        target.layoutError = null;
    }
}
