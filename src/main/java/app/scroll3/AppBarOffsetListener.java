/*
 * Turns app bar offset changes into the downEnabled and upEnabled flags of a HeaderScrollHelper.
 * Down is set at offset zero, when the bar is fully expanded. Up is set when it is fully
 * collapsed, for example offset -300 with a total scroll range of 300.
 */
package app.scroll3;

import com.google.android.material.appbar.AppBarLayout;

import app.scroll.HeaderScrollHelper;
import refresh.NestedScrollTarget;

/**
 * 头部偏移监听者实现类
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final NestedScrollTarget stateHolder;

    public AppBarOffsetListener(HeaderScrollHelper stateHolder){
        this.stateHolder = stateHolder;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //向下滚动
        boolean down = verticalOffset >= 0;
        //向上滚动
        boolean up = verticalOffset + appBarLayout.getTotalScrollRange() <= 0;
        // The cast holds because the constructor accepts only a HeaderScrollHelper.
        HeaderScrollHelper holder = (HeaderScrollHelper) stateHolder;
        holder.downEnabled = down;
        holder.upEnabled = up;
    }
}
