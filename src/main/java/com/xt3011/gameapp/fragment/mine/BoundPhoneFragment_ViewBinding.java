/*
 * Butter Knife binding for BoundPhoneFragment: the constructor finds both TextViews in source by
 * id and assigns them to the target, requiring each view to exist with that type. unbind clears
 * both fields and the stored target, and a second call throws IllegalStateException.
 */
package com.xt3011.gameapp.fragment.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class BoundPhoneFragment_ViewBinding implements Unbinder {
    private BoundPhoneFragment target;

    public BoundPhoneFragment_ViewBinding(BoundPhoneFragment target, View source) {
        this.target = target;

        target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
        target.tvToChangeBind = Utils.findRequiredViewAsType(source, R.id.tv_to_change_bind, "field 'tvToChangeBind'", TextView.class);
    }

    @Override
    public void unbind() {
        BoundPhoneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhoneNum = null;
        target.tvToChangeBind = null;
    }
}
