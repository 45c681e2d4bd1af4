/*
 * Connects the view fields of CardRollActivity to views found by id under a source view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as the source. findRequiredViewAsType fails when an id is missing or the view has the wrong
 * type. A second unbind throws IllegalStateException.
 */
package com.xt3011.gameapp.activity.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.xt3011.gameapp.R;

public class CardRollActivity_ViewBinding implements Unbinder {
    /**
     * Not null from construction until the first unbind; null means the bindings are already
     * cleared.
     */
    private CardRollActivity target;

    public CardRollActivity_ViewBinding(CardRollActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CardRollActivity_ViewBinding(CardRollActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
        target.ivTableRight = Utils.findRequiredViewAsType(source, R.id.iv_table_right, "field 'ivTableRight'", ImageView.class);
        target.tabCardroll = Utils.findRequiredViewAsType(source, R.id.tab_cardroll, "field 'tabCardroll'", SlidingTabLayout.class);
        target.vpCardroll = Utils.findRequiredViewAsType(source, R.id.vp_cardroll, "field 'vpCardroll'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CardRollActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTableTitle = null;
        target.ivTableRight = null;
        target.tabCardroll = null;
        target.vpCardroll = null;
    }
}
