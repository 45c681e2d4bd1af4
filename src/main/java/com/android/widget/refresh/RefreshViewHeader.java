/*
 * Pull-to-refresh header for the SmartRefreshLayout library that shows a title, a rotating arrow,
 * a LoadingView and a last-updated line. onInitialized builds the date format and loads the last
 * update time stored in SettingsStore under the host context's class name. onStateChanged swaps
 * the title and trades the arrow for the spinner, and onFinish stamps the current time and writes
 * it back. dateFormat and storageKey stay null until onInitialized runs, so setLastUpdateTime
 * depends on it having run first.
 */
package com.android.widget.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.android.basis.helper.SettingsStore;
import com.android.widget.LoadingView;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class RefreshViewHeader extends RelativeLayout implements RefreshHeader {

    public final MaterialTextView titleView;
    public final AppCompatImageView arrowView;
    public final MaterialTextView updateView;
    public final LoadingView progressView;
    public final String pullingText;
    public final String releaseText;
    public final String loadingText;
    public final String refreshingText;
    public final String finishText;

    public Date lastUpdateTime;
    public String storageKey;
    public SimpleDateFormat dateFormat;

    public RefreshViewHeader(@NonNull Context context) {
        this(context, null);
    }

    public RefreshViewHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshViewHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        this.pullingText = context.getString(R.string.refresh_header_pulling);
        this.loadingText = context.getString(R.string.refresh_header_loading);
        this.releaseText = context.getString(R.string.refresh_header_release);
        this.finishText = context.getString(R.string.refresh_header_finish);
        this.refreshingText = context.getString(R.string.refresh_header_refreshing);
        inflate(getContext(), R.layout.widget_refresh_header, this);
        this.titleView = findViewById(R.id.refresh_header_title);
        this.arrowView = findViewById(R.id.refresh_header_arrow);
        this.updateView = findViewById(R.id.refresh_header_update);
        this.progressView = findViewById(R.id.refresh_header_progress);
        this.updateView.setVisibility(View.VISIBLE);

        // In the layout editor the title previews the refreshing text; at runtime it starts with
        // the pull hint.
        this.titleView.setText(isInEditMode() ? refreshingText : pullingText);
        int dp80 = getResources().getDimensionPixelSize(R.dimen.x40);
        setPaddingRelative(0, dp80, 0, dp80);
    }

    @Override
    public final void onHorizontalDrag(float percent, int offset, int headerHeight) {

    }

    @Override
    public final void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public final void onInitialized(@NonNull RefreshKernel kernel, int headerHeight, int extendHeight) {
        String template = getContext().getString(R.string.refresh_header_update);
        // Keying by the host context's class name gives each screen class its own stored
        // timestamp.
        this.storageKey = getContext().getClass().getName();
        this.dateFormat = new SimpleDateFormat(template, Locale.getDefault());
        // With no stored value the current time is used, and setLastUpdateTime then persists it.
        setLastUpdateTime(new Date(SettingsStore.getInstance().getLong(this.storageKey, System.currentTimeMillis())));
    }

    /**
     * Shows the time through dateFormat and, outside edit mode, stores it as epoch milliseconds
     * under storageKey, so it needs the values onInitialized sets.
     */
    private void setLastUpdateTime(Date time) {
        this.lastUpdateTime = time;
        this.updateView.setText(this.dateFormat.format(time));
        if (!isInEditMode()) {
            SettingsStore store = SettingsStore.getInstance();
            long value = time.getTime();
            store.getStorage().encode(this.storageKey, value);
        }
    }

    @Override
    public final void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States not listed here leave every view unchanged.
        switch (newState) {
            case None:
                // None re-shows the update line that Loading hid, then deliberately continues into
                // the pull-down look.
                this.updateView.setVisibility(View.VISIBLE);
                // falls through
            case PullDownToRefresh: {
                this.titleView.setText(this.pullingText);
                this.arrowView.setVisibility(View.VISIBLE);
                // Animates the arrow back to 0 degrees, undoing the 180-degree turn made on
                // ReleaseToRefresh.
                this.arrowView.animate().rotation(0);
                this.progressView.setVisibility(View.GONE);
            }
            break;
            case Refreshing:
            case RefreshReleased: {
                this.titleView.setText(this.refreshingText);
                this.arrowView.setVisibility(View.GONE);
                this.progressView.setVisibility(View.VISIBLE);
            }
            break;
            case ReleaseToRefresh: {
                this.titleView.setText(this.releaseText);
                // Only rotates the arrow; its visibility stays as PullDownToRefresh left it.
                this.arrowView.animate().rotation(180);
            }
            break;
            case Loading: {
                this.arrowView.setVisibility(View.GONE);
                this.progressView.setVisibility(View.VISIBLE);
                // INVISIBLE hides the update line during loading but keeps its space.
                this.updateView.setVisibility(View.INVISIBLE);
                this.titleView.setText(this.loadingText);
            }
            break;
        }
    }

    @Override
    public final void onReleased(@NonNull RefreshLayout layout, int headerHeight, int extendHeight) {

    }

    @Override
    public final void onStartAnimator(@NonNull RefreshLayout layout, int headerHeight, int extendHeight) {

    }

    @Override
    public final int onFinish(@NonNull RefreshLayout layout, boolean success) {
        this.titleView.setText(this.finishText);
        // lastUpdateTime is non-null only after onInitialized, so a finish before that skips the
        // stamp; otherwise the current time is shown and stored.
        if (this.lastUpdateTime != null) setLastUpdateTime(new Date());
        return 0;
    }

    @Override
    public final boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setPrimaryColors(@NonNull int... colors) {
        // The first colour tints the title, spinner, update line and arrow; extra colours are
        // ignored and an empty array changes nothing.
        if (colors.length > 0) {
            int primaryColor = colors[0];
            this.titleView.setTextColor(primaryColor);
            this.progressView.setColor(primaryColor);
            this.updateView.setTextColor(primaryColor);
            this.arrowView.setImageTintList(ColorStateList.valueOf(primaryColor));
        }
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
