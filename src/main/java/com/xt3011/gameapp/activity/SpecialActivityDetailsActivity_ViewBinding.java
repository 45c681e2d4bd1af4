/*
 * Links SpecialActivityDetailsActivity's view fields to views found by id and clears them again.
 * The one-argument constructor searches the window's decor view, and the two-argument one assigns
 * each field through findRequiredViewAsType, which finds the id and casts the view to the given
 * class. unbind is meant to be called once after construction: it drops the target and nulls every
 * field it set.
 */
package com.xt3011.gameapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xt3011.gameapp.R;

public class SpecialActivityDetailsActivity_ViewBinding implements Unbinder {

    private SpecialActivityDetailsActivity target;

    public SpecialActivityDetailsActivity_ViewBinding(SpecialActivityDetailsActivity target) {
        // The decor view has to contain the content layout already, or the lookups that follow
        // fail.
        this(target, target.getWindow().getDecorView());
    }

    public SpecialActivityDetailsActivity_ViewBinding(SpecialActivityDetailsActivity target, View source) {
        this.target = target;

        // If an id is missing or the view has the wrong type, the lookup throws, and the message
        // names the field.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_two_title = Utils.findRequiredViewAsType(source, R.id.tv_two_title, "field 'tv_two_title'", TextView.class);
        target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tv_game_name = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tv_game_name'", TextView.class);
        target.tv_starttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tv_starttime'", TextView.class);
        target.tv_down = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tv_down'", TextView.class);
        target.rl_game_lable = Utils.findRequiredViewAsType(source, R.id.rl_game_lable, "field 'rl_game_lable'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SpecialActivityDetailsActivity target = this.target;
        // A second unbind call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views the activity holds.
        target.ivBack = null;
        target.tvTableTitle = null;
        target.tv_title = null;
        target.tv_two_title = null;
        target.web = null;
        target.iv_icon = null;
        target.tv_game_name = null;
        target.tv_starttime = null;
        target.tv_down = null;
        target.rl_game_lable = null;
    }
}
