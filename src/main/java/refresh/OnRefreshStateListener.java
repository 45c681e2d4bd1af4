/*
 * Callback for a LayoutProvider's RefreshState transitions, reporting both the previous state and
 * the new state.
 */
package refresh;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import app.ui.select.LayoutProvider;

/**
 * RefreshState状态监听
 */
public interface OnRefreshStateListener {
    /**
     * RestrictTo limits callers to the library, its group and subclasses; lint flags any other
     * use.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onRefreshStateChanged(@NonNull LayoutProvider refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
