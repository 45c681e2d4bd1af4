/*
 * Footer for the SmartRefreshLayout library that shows a hint text, a LoadingView spinner and two
 * divider lines. onStateChanged swaps the hint as the user pulls, releases and loads, onReleased
 * starts the spinner, and onFinish stops it. setNoMoreData switches to a "nothing more" look that
 * hides the spinner and shows both lines. While that mode is on, the hint stays frozen because
 * both onStateChanged and onFinish skip their text changes when loadingState is true.
 */
package com.android.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.android.widget.LoadingView;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class RefreshViewFooter extends RelativeLayout implements RefreshFooter {

    public final MaterialTextView tipView;
    public final LoadingView loadingView;
    public final View startLine;
    public final View endLine;
    public String nothingText;// 空数据字段
    /**
     * True while no-more-data mode is on; it suppresses the hint updates in onStateChanged and
     * onFinish.
     */
    public boolean loadingState = false;
    public final String pullingText;// 上拉加载字段
    public final String releaseText;// 释放加载字段
    public final String loadingText;// 加载中字段
    public final String refreshingText;// 刷新中字段
    public final String finishText;// 加载完成字段

    public RefreshViewFooter(Context context) {
        this(context, null);
    }

    public RefreshViewFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshViewFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        this.pullingText = context.getString(R.string.refresh_footer_pulling);
        this.releaseText = context.getString(R.string.refresh_footer_release);
        this.loadingText = context.getString(R.string.refresh_footer_loading);
        this.refreshingText = context.getString(R.string.refresh_footer_refreshing);
        this.finishText = context.getString(R.string.refresh_footer_finish);
        this.nothingText = context.getString(R.string.refresh_footer_nothing);
        // Labels are resolved first; child views can be looked up only after inflate has attached
        // the layout to this view.
        inflate(getContext(), R.layout.widget_refresh_footer, this);
        this.tipView = findViewById(R.id.refresh_footer_tip);
        this.loadingView = findViewById(R.id.refresh_footer_loading);
        this.startLine = findViewById(R.id.refresh_footer_start_line);
        this.endLine = findViewById(R.id.refresh_footer_end_line);
        // Starts in the normal look, with lines hidden and the spinner shown, the same look
        // setNoMoreData(false) restores.
        this.startLine.setVisibility(View.GONE);
        this.endLine.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.VISIBLE);

        // The x40 dimension is applied as equal top and bottom padding.
        int dp80 = getContext().getResources().getDimensionPixelSize(R.dimen.x40);
        setPaddingRelative(0, dp80, 0, dp80);
    }

    @Override
    public final void onHorizontalDrag(float percent, int offset, int footerHeight) {
    }

    @Override
    public final void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public final void onInitialized(@NonNull RefreshKernel kernel, int footerHeight, int extendHeight) {

    }

    @Override
    public final void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (!this.loadingState) {
            // States not listed here keep whatever hint is currently shown.
            switch (newState) {
                case PullUpToLoad:
                    this.tipView.setText(this.pullingText);
                    break;
                case Loading:
                case LoadReleased:
                    this.tipView.setText(this.loadingText);
                    break;
                case ReleaseToLoad:
                    this.tipView.setText(this.releaseText);
                    break;
                case Refreshing:
                    this.tipView.setText(this.refreshingText);
                    break;
            }
        }
    }

    @Override
    public final void onStartAnimator(@NonNull RefreshLayout layout, int refreshHeight, int extendHeight) {

    }

    @Override
    public final int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The spinner stops whether or not loading succeeded; the hint changes only outside
        // no-more-data mode.
        this.loadingView.stopLoading();
        if (!this.loadingState) this.tipView.setText(this.finishText);
        return 0;
    }

    @Override
    public final void onReleased(@NonNull RefreshLayout layout, int refreshHeight, int extendHeight) {
        this.loadingView.startLoading();
    }

    @Override
    public final boolean setNoMoreData(boolean noMoreData) {
        // Returns true only when the mode actually changes; repeating the current value does
        // nothing and returns false.
        if (this.loadingState != noMoreData) {
            this.loadingState = noMoreData;
            if (this.loadingState) {
                this.tipView.setText(this.nothingText);
                // INVISIBLE hides the spinner but keeps its space in the layout.
                this.loadingView.setVisibility(View.INVISIBLE);
                this.startLine.setVisibility(View.VISIBLE);
                this.endLine.setVisibility(View.VISIBLE);
                return true;
            }
            // Leaving the mode restores the pull hint and the constructor's default look.
            this.tipView.setText(this.pullingText);
            this.loadingView.setVisibility(View.VISIBLE);
            this.startLine.setVisibility(View.GONE);
            this.endLine.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public final boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void setPrimaryColors(@NonNull int... colors) {
        // Only the first colour is used, for the hint text; an empty array changes nothing.
        if (colors.length > 0)
            this.tipView.setTextColor(colors[0]);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

}
