/*
 * Connects AllPlayActivity's list, refresh layout, back button and title fields to the views with
 * matching ids under a root view, and clears them on unbind. The one-argument constructor searches
 * the window's decor view, so the content view must already be set when it runs.
 */
package com.xt3011.gameapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;

public class AllPlayActivity_ViewBinding implements Unbinder {

    private AllPlayActivity target;

    public AllPlayActivity_ViewBinding(AllPlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AllPlayActivity_ViewBinding(AllPlayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or its view is not the given class,
        // and the quoted field name appears in the error.
        target.recAllPlay = Utils.findRequiredViewAsType(source, R.id.rec_all_play, "field 'recAllPlay'", RecyclerView.class);
        target.smartAllplay = Utils.findRequiredViewAsType(source, R.id.smart_allplay, "field 'smartAllplay'", SmartRefreshLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tv_table_title=Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tv_table_title'", TextView.class);
    }

    @Override
    public void unbind() {
        AllPlayActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recAllPlay = null;
        target.smartAllplay = null;
        target.ivBack = null;
        target.tv_table_title = null;
    }
}
