package app.ui.select;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.android.widget.refresh.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.config.SwitchState;

/**
 * A header or footer part of the refresh layout. The scroll helpers leave such views out when they
 * look for the scrollable content.
 */
public interface ScrollExemptView {

    @NonNull
    View getView();

    @NonNull
    SwitchState getSpinnerStyle();

    void setPrimaryColors(@ColorInt int... colors);

    void onInitialized(@NonNull SmartRefreshLayout.RefreshKernelImpl kernel, int height, int maxDragHeight);

    void onMoving(float scaling, int offset, int extend);

    void onReleased(@NonNull LayoutProvider layout, int height, int extend);

    void onReleasing(boolean isDragging, int offset, int extend, int height, float rate);

    void onStartAnimator(@NonNull LayoutProvider layout, int height, int extend);

    /** Returns the time in ms the finish animation needs. */
    int onFinish(@NonNull LayoutProvider layout, boolean isSuccess);

    boolean isSupportHorizontalDrag();

    void onStateChanged(@NonNull LayoutProvider layout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
