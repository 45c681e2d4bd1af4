/*
 * Adapts any View to the refresh layout's header and footer callbacks. The constructor keeps the
 * view and, if that view implements RefreshComponent, keeps it again as wrappedComponent. Most
 * callbacks pass straight to wrappedComponent. Without one, the spinner style and background
 * colour come from the view's SmartRefreshLayout.LayoutParams. When the wrapper is a footer and
 * the wrapped view is a header, or the other way round, the constructor may flip the view and
 * onStateChanged rewrites each state for the other side.
 */
package com.android.widget.refresh.simple;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.android.widget.refresh.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshKernel;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * Presents any View as a refresh component. Calls are forwarded only when the wrapped view is
 * itself a RefreshComponent.
 */
public abstract class SimpleComponent extends RelativeLayout implements RefreshComponent {

    /**
     * Holds the same object as wrappedView when that view implements RefreshComponent, and null
     * otherwise. Every forwarding method checks both for null and for this, so a call never loops
     * back into this object.
     */
    public final RefreshComponent wrappedComponent;

    /**
     * getView returns this view rather than the wrapper, and equals compares by that result.
     */
    public final View wrappedView;

    /**
     * Lazily filled by getSpinnerStyle and left non-final, so a value set before the first lookup
     * takes priority over every other source.
     */
    public SpinnerStyle spinnerStyle;

    public SimpleComponent(@NonNull View view) {
        // Only the wrapped view's context is reused; null attributes and a zero default style mean
        // no XML attributes apply to the wrapper itself.
        super(view.getContext(), null, 0);
        this.wrappedView = view;
        this.wrappedComponent =
                (view instanceof RefreshComponent) ? (RefreshComponent) view : null;
        // A footer wrapping a header, or a header wrapping a footer, whose style is MatchLayout gets
        // the inner view flipped vertically with scaleY -1.
        if (this instanceof RefreshFooter
                && wrappedComponent instanceof RefreshHeader
                && wrappedComponent.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            //Footer嵌套Header
            wrappedComponent.getView().setScaleY(-1);
        } else if (this instanceof RefreshHeader
                && wrappedComponent instanceof RefreshFooter
                && wrappedComponent.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            //Header嵌套Footer
            wrappedComponent.getView().setScaleY(-1);
        }
    }

    @Override
    public final boolean equals(Object o) {
        // View does not override equals, so this is plain identity; the check below also makes two
        // wrappers around one view equal, and makes a wrapper equal to the component it wraps.
        if (super.equals(o)) return true;
        if (o instanceof RefreshComponent) {
            return getView() == ((RefreshComponent) o).getView();
        }
        return false;
    }

    @Override
    public final int onFinish(@NonNull RefreshLayout layout, boolean isSuccess) {
        if (wrappedComponent != null && wrappedComponent != this) {
            // The wrapped component's return value is passed back unchanged.
            return wrappedComponent.onFinish(layout, isSuccess);
        }
        return 0;
    }

    @Override
    public void setPrimaryColors(@ColorInt int ... colors) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.setPrimaryColors(colors);//指定所有的颜色
        }
    }

    @Override
    public final void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onInitialized(kernel, height, maxDragHeight);
        } else if (wrappedView != null) {
            // Reached only when nothing is wrapped. Any other LayoutParams type requests no
            // background.
            ViewGroup.LayoutParams lp = wrappedView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                // The layout paints this colour behind the header or footer that this is.
                kernel.requestDrawBackgroundFor(this, ((SmartRefreshLayout.LayoutParams) lp).backgroundColor);
            }
        }
    }

    @Override
    public final void onHorizontalDrag(float scaling, int offset, int extend) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onHorizontalDrag(scaling, offset, extend);
        }
    }

    @Override
    public final void onReleased(@NonNull RefreshLayout layout, int height, int extend) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onReleased(layout, height, extend);
        }
    }

    @Override
    public final void onMoving(boolean isDragging, float rate, int offset, int height, int extend) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onMoving(isDragging, rate, offset, height, extend);
        }
    }

    @Override
    public final void onStartAnimator(@NonNull RefreshLayout layout, int height, int extend) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onStartAnimator(layout, height, extend);
        }
    }

    @Override
    public final boolean isSupportHorizontalDrag() {
        // Returns false when nothing is wrapped, whatever the view supports.
        return wrappedComponent != null && wrappedComponent != this && wrappedComponent.isSupportHorizontalDrag();
    }

    //仅转发给被包装的 Footer
    @SuppressLint("RestrictedApi")
    public final boolean setNoMoreData(boolean noMoreData) {
        // This returns false unless the wrapped component is a RefreshFooter.
        return wrappedComponent instanceof RefreshFooter && ((RefreshFooter) wrappedComponent).setNoMoreData(noMoreData);
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // The lookup order is the cached value, then the wrapped component, then the view's layout
        // params, then Translate. Every result except the delegated one is cached.
        if (spinnerStyle != null) {
            return spinnerStyle;
        }
        if (wrappedComponent != null && wrappedComponent != this) {
            // The delegated result is not cached, so a later change in the wrapped component's
            // style is seen on the next call.
            return wrappedComponent.getSpinnerStyle();
        }
        if (wrappedView != null) {
            ViewGroup.LayoutParams lp = wrappedView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                // The params value is stored before its null check. A null from the params
                // therefore leaves the cache empty and falls through to Translate; for example,
                // params holding MatchLayout cache and return MatchLayout, while plain
                // MarginLayoutParams give Translate.
                spinnerStyle = ((SmartRefreshLayout.LayoutParams)lp).spinnerStyle;
                if (spinnerStyle != null) {
                    return spinnerStyle;//原始状态
                }
            }
            if (lp != null) {
                if (lp.height == 0 || lp.height == -1) {
                    for (SpinnerStyle style : SpinnerStyle.values) {
                        style.getClass();//逐个检查样式非空
                    }
                }
            }
        }
        // Once Translate is cached, later changes to the layout params are not picked up.
        spinnerStyle = SpinnerStyle.Translate;//默认状态
        return spinnerStyle;
    }

    @NonNull
    @Override
    public View getView() {
        // Falls back to the wrapper itself when no view is held.
        return wrappedView == null ? this : wrappedView;
    }

    @Override
    public final void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (wrappedComponent != null && wrappedComponent != this) {
            // A footer wrapping a header converts every footer state with toHeader, so the header
            // only ever receives header states. States without the footer flag pass through
            // unchanged; the opposite case below works the same way with toFooter.
            if (this instanceof RefreshFooter && wrappedComponent instanceof RefreshHeader) {
                if (oldState.isFooter) oldState = oldState.toHeader();
                if (newState.isFooter) newState = newState.toHeader();
            } else if (this instanceof RefreshHeader && wrappedComponent instanceof RefreshFooter) {
                if (oldState.isHeader) oldState = oldState.toFooter();
                if (newState.isHeader) newState = newState.toFooter();
            }
            wrappedComponent.onStateChanged(layout, oldState, newState);
        }
    }
}
