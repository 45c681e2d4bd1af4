package com.android.widget.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import app.refresh.RefreshListener;
import app.ui.select.LayoutProvider;
import refresh.OnLoadMoreListener;
import refresh.OnRefreshListener;
import viewstate.host.LoadType;

/**
 * The app's pull-to-refresh / load-more layout: the served SmartRefreshLayout, taking the app's
 * refresh listeners (which receive this layout as a LayoutProvider) and finishing a load by the
 * LoadType that started it.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements LayoutProvider {

    /**
     * The layout's kernel (it moves the spinner), for the app's animator listeners.
     */
    public final RefreshKernel kernel = mKernel;

    /**
     * The screen's listener for the header's and footer's moves and the layout's states; set it
     * before the layout is attached to a window.
     */
    @Nullable
    public RefreshListener multiListener;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Handed over only when a screen set one, so other layouts keep the library's defaults.
        if (multiListener != null) {
            super.setOnMultiListener(new SimpleMultiListener() {
                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                    multiListener.onHeaderLayout(header, offset, headerHeight);
                }

                @Override
                public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {
                    multiListener.onRefreshStart();
                }

                @Override
                public void onHeaderFinish(RefreshHeader header, boolean success) {
                    multiListener.onHeaderFinish();
                }

                @Override
                public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {
                    multiListener.onLoadStart();
                }

                @Override
                public void onFooterFinish(RefreshFooter footer, boolean success) {
                    multiListener.onFooterFinish();
                }

                @Override
                public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                    multiListener.onRefreshStateChanged(SmartRefreshLayout.this, oldState, newState);
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    public void setOnRefreshListener(@NonNull OnRefreshListener listener) {
        super.setOnRefreshListener(layout -> listener.onRefresh(this));
    }

    /**
     * Load-more only (also enables loading more).
     */
    public void setOnLoadMoreListener(@NonNull OnLoadMoreListener listener) {
        super.setOnLoadMoreListener(layout -> listener.onLoadMore(this));
    }

    /**
     * Both refresh and load-more (also enables loading more).
     */
    public void setOnRefreshLoadMoreListener(@NonNull OnLoadMoreListener listener) {
        super.setOnRefreshListener(layout -> listener.onRefresh(this));
        super.setOnLoadMoreListener(layout -> listener.onLoadMore(this));
    }

    /**
     * Refresh, and load-more as well when the listener also handles it.
     */
    public void setRefreshListener(@NonNull OnRefreshListener listener) {
        if (listener instanceof OnLoadMoreListener) {
            setOnRefreshLoadMoreListener((OnLoadMoreListener) listener);
        } else {
            setOnRefreshListener(listener);
        }
    }

    /**
     * Ends the load that type started, after 500 ms: a refresh, or (for LoadMore) a load-more that
     * found no more data when noMoreData is set.
     */
    public void finishLoading(LoadType type, boolean noMoreData) {
        if (type != LoadType.LoadMore)
            finishRefresh(500, true, Boolean.FALSE);
        else
            finishLoadMore(500, true, noMoreData);
    }

    /**
     * Ends the load that type started with nothing more to load (as after a failed page), and the
     * footer no longer stays under the content.
     */
    public void completeLoading(LoadType type) {
        finishLoading(type, true);
        setEnableFooterFollowWhenNoMoreData(false);
    }

    /*
     * The served layout's own state and settings, which it keeps protected, for the settle
     * runnables and the animator listener of app.refresh (they run outside this class).
     */

    /** The pull offset: above 0 while the header shows, below 0 while the footer shows. */
    public int getSpinner() {
        return mSpinner;
    }

    public RefreshState getViceState() {
        return mViceState;
    }

    @Override
    public void setViceState(RefreshState state) {
        super.setViceState(state);
    }

    @Override
    public void notifyStateChanged(RefreshState state) {
        super.notifyStateChanged(state);
    }

    @Override
    public ValueAnimator animSpinner(int endSpinner, int startDelay, Interpolator interpolator, int duration) {
        return super.animSpinner(endSpinner, startDelay, interpolator, duration);
    }

    /** The running spring-back animator, or null. */
    public ValueAnimator getReboundAnimator() {
        return reboundAnimator;
    }

    public void setReboundAnimator(ValueAnimator animator) {
        reboundAnimator = animator;
    }

    public Interpolator getReboundInterpolator() {
        return mReboundInterpolator;
    }

    public int getReboundDuration() {
        return mReboundDuration;
    }

    /** The handler the layout posts its delayed finish work to. */
    public Handler getRefreshHandler() {
        return mHandler;
    }

    public boolean isBeingDragged() {
        return mIsBeingDragged;
    }

    public void setBeingDragged(boolean dragged) {
        mIsBeingDragged = dragged;
    }

    public boolean isNestedInProgress() {
        return mNestedInProgress;
    }

    public void setNestedInProgress(boolean inProgress) {
        mNestedInProgress = inProgress;
    }

    public void setTotalUnconsumed(int unconsumed) {
        mTotalUnconsumed = unconsumed;
    }

    public void setTouchSpinner(int spinner) {
        mTouchSpinner = spinner;
    }

    public void setTouchY(float y) {
        mTouchY = y;
    }

    public float getLastTouchX() {
        return mLastTouchX;
    }

    public float getLastTouchY() {
        return mLastTouchY;
    }

    public int getTouchSlop() {
        return mTouchSlop;
    }

    public int getFooterHeight() {
        return mFooterHeight;
    }

    public void setFooterLocked(boolean locked) {
        mFooterLocked = locked;
    }

    public boolean isEnableFooterTranslationContent() {
        return mEnableFooterTranslationContent;
    }

    public boolean isEnableFooterFollowWhenNoMoreData() {
        return mEnableFooterFollowWhenNoMoreData;
    }

    public boolean isEnableScrollContentWhenLoaded() {
        return mEnableScrollContentWhenLoaded;
    }

    public boolean isEnableScrollContentWhenRefreshed() {
        return mEnableScrollContentWhenRefreshed;
    }
}
