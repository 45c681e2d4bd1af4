/*
 * Connects each view field of a NormalViewHolder to the matching view inside one row layout, and
 * later clears those fields. The constructor looks up every field's view by its resource id in the
 * given row view and stores it on the holder. unbind must come after construction and may run only
 * once: it drops the holder reference first and then nulls every field it set. A second unbind
 * throws instead of clearing again.
 */
package com.xt3011.gameapp.adapter.adapter_home_recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.xt3011.gameapp.R;

public class SelectRecommendAdapter$NormalViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are set here. It is null once unbind has run, which is how a
     * repeated unbind is detected.
     */
    private SelectRecommendAdapter.NormalViewHolder target;

    @UiThread
    public SelectRecommendAdapter$NormalViewHolder_ViewBinding(SelectRecommendAdapter.NormalViewHolder target, View source) {
        this.target = target;

        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        target.rou_people_recycler_image = Utils.findRequiredViewAsType(source, R.id.rou_people_recycler_image, "field 'rou_people_recycler_image'", ImageView.class);
        target.rou_people_recycler_name = Utils.findRequiredViewAsType(source, R.id.rou_people_recycler_name, "field 'rou_people_recycler_name'", TextView.class);
        target.rou_people_recycler_type1 = Utils.findRequiredViewAsType(source, R.id.rou_people_recycler_type1, "field 'rou_people_recycler_type1'", TextView.class);
        target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
        target.rou_people_recycler_content = Utils.findRequiredViewAsType(source, R.id.rou_people_recycler_content, "field 'rou_people_recycler_content'", TextView.class);
        target.downLayout = Utils.findRequiredViewAsType(source, R.id.down_layout, "field 'downLayout'", RelativeLayout.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RoundCornerProgressBar.class);
        target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        // rou_line is declared as a plain View, so it needs no cast and findRequiredView is
        // enough.
        target.rou_line = Utils.findRequiredView(source, R.id.rou_line, "field 'rou_line'");
        target.iv_gift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
        target.iv_sign_activity = Utils.findRequiredViewAsType(source, R.id.iv_sign_activity, "field 'iv_sign_activity'", ImageView.class);
        target.tv_downNum = Utils.findRequiredViewAsType(source, R.id.tv_downNum, "field 'tv_downNum'", TextView.class);
        target.tv_downSize = Utils.findRequiredViewAsType(source, R.id.tv_downSize, "field 'tv_downSize'", TextView.class);
        target.ivSignVip = Utils.findRequiredViewAsType(source, R.id.iv_sign_vip, "field 'ivSignVip'", ImageView.class);
        target.ivSignNewtab = Utils.findRequiredViewAsType(source, R.id.iv_sign_newtab, "field 'ivSignNewtab'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is copied and the field is cleared before the holder's fields are nulled.
        // A second call then sees null and throws instead of repeating the work.
        SelectRecommendAdapter.NormalViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.rou_people_recycler_image = null;
        target.rou_people_recycler_name = null;
        target.rou_people_recycler_type1 = null;
        target.tvDown = null;
        target.rou_people_recycler_content = null;
        target.downLayout = null;
        target.progressbar = null;
        target.tvSpeed = null;
        target.tvSize = null;
        target.rou_line = null;
        target.iv_gift = null;
        target.iv_sign_activity = null;
        target.tv_downNum = null;
        target.tv_downSize = null;
        target.ivSignVip = null;
        target.ivSignNewtab = null;
    }
}
