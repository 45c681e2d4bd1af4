package com.android.widget.refresh.simple;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.android.widget.refresh.SmartRefreshLayout;

import app.ui.select.Toggleable;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import app.ui.select.LayoutProvider;
import app.ui.select.ScrollExemptView;

import app.config.SwitchState;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * Presents any View as a refresh component. Calls are forwarded only when the wrapped view is
 * itself a ScrollExemptView.
 */
public abstract class SimpleComponent extends RelativeLayout implements ScrollExemptView {

    public final ScrollExemptView wrappedComponent;

    public final View wrappedView;

    public SwitchState spinnerStyle;

    public SimpleComponent(@NonNull View view) {
        super(view.getContext(), null, 0);
        this.wrappedView = view;
        // This stays null for a plain view, so the forwarding methods below then do nothing.
        this.wrappedComponent =
                (view instanceof ScrollExemptView) ? (ScrollExemptView) view : null;
        // A footer wrapping a header, or a header wrapping a footer, whose style is MIRRORED gets
        // the inner view flipped vertically with scaleY -1.
        if (this instanceof Toggleable
                && wrappedComponent instanceof RefreshHeader
                && wrappedComponent.getSpinnerStyle() == SwitchState.MIRRORED) {
            //Footer嵌套Header
            wrappedComponent.getView().setScaleY(-1);
        } else if (this instanceof RefreshHeader
                && wrappedComponent instanceof Toggleable
                && wrappedComponent.getSpinnerStyle() == SwitchState.MIRRORED) {
            //Header嵌套Footer
            wrappedComponent.getView().setScaleY(-1);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (super.equals(o)) return true;
        if (o instanceof ScrollExemptView) {
            return getView() == ((ScrollExemptView) o).getView();
        }
        return false;
    }

    @Override
    public final int onFinish(@NonNull LayoutProvider layout, boolean isSuccess) {
        // Every forwarder skips a null or self reference, so a call never loops back into this
        // object.
        if (wrappedComponent != null && wrappedComponent != this) {
            return wrappedComponent.onFinish(layout, isSuccess);
        }
        // 0 is returned when nothing is wrapped.
        return 0;
    }

    @Override
    public void setPrimaryColors(@ColorInt int ... colors) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.setPrimaryColors(colors);//指定所有的颜色
        }
    }

    @Override
    public final void onInitialized(@NonNull SmartRefreshLayout.RefreshKernelImpl kernel, int height, int maxDragHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onInitialized(kernel, height, maxDragHeight);
        } else if (wrappedView != null) {
            ViewGroup.LayoutParams lp = wrappedView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.SmartRefreshLayoutParams) {
                SmartRefreshLayout outer = kernel.getRefreshLayout();
                SmartRefreshLayout.SmartRefreshLayoutParams srlLp = (SmartRefreshLayout.SmartRefreshLayoutParams) lp;
                int backgroundColor = srlLp.backgroundColor;
                // The Paint is created only once a nonzero colour appears; a colour of 0 leaves it
                // null.
                if (outer.backgroundPaint == null && backgroundColor != 0) {
                    outer.backgroundPaint = new Paint();//指定背景色
                }
                // equals matches by view, so this finds out whether the wrapped view is the
                // layout's header or its footer.
                if (this.equals(outer.refreshHeader)) {
                    outer.headerBackgroundColor = backgroundColor;//设置头部背景
                } else if (this.equals(outer.refreshFooter)) {
                    outer.footerBackgroundColor = backgroundColor;//设置尾部背景
                }
            }
        }
    }

    @Override
    public final void onMoving(float scaling, int offset, int extend) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onMoving(scaling, offset, extend);
        }
    }

    @Override
    public final void onReleased(@NonNull LayoutProvider layout, int height, int extend) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onReleased(layout, height, extend);
        }
    }

    @Override
    public final void onReleasing(boolean isDragging, int offset, int extend, int height, float rate) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onReleasing(isDragging, offset, extend, height, rate);
        }
    }

    @Override
    public final void onStartAnimator(@NonNull LayoutProvider layout, int height, int extend) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onStartAnimator(layout, height, extend);
        }
    }

    @Override
    public final boolean isSupportHorizontalDrag() {
        return wrappedComponent != null && wrappedComponent != this && wrappedComponent.isSupportHorizontalDrag();
    }

    //仅转发给被包装的 Footer
    @SuppressLint("RestrictedApi")
    public final boolean setNoMoreData(boolean noMoreData) {
        // This returns false unless the wrapped component is a Toggleable.
        return wrappedComponent instanceof Toggleable && ((Toggleable) wrappedComponent).setNoMoreData(noMoreData);
    }

    @NonNull
    @Override
    public SwitchState getSpinnerStyle() {
        // The lookup order is the cached value, then the wrapped component, then the view's layout
        // params, then DEFAULT. Every result except the delegated one is cached.
        if (spinnerStyle != null) {
            return spinnerStyle;
        }
        if (wrappedComponent != null && wrappedComponent != this) {
            return wrappedComponent.getSpinnerStyle();
        }
        if (wrappedView != null) {
            ViewGroup.LayoutParams lp = wrappedView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.SmartRefreshLayoutParams) {
                spinnerStyle = ((SmartRefreshLayout.SmartRefreshLayoutParams)lp).spinnerStyle;
                if (spinnerStyle != null) {
                    return spinnerStyle;//原始状态
                }
            }
            if (lp != null) {
                if (lp.height == 0 || lp.height == -1) {
                    for (SwitchState style : SwitchState.VALUES) {
                        style.getClass();//逐个检查样式非空
                    }
                }
            }
        }
        // Once DEFAULT is cached, later changes to the layout params are not picked up.
        spinnerStyle = SwitchState.DEFAULT;//默认状态
        return spinnerStyle;
    }

    @NonNull
    @Override
    public View getView() {
        // This falls back to the wrapper itself when no view was wrapped.
        return wrappedView == null ? this : wrappedView;
    }

    @Override
    public final void onStateChanged(@NonNull LayoutProvider layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (wrappedComponent != null && wrappedComponent != this) {
            // States are translated to the inner component's own kind before forwarding: footer
            // states become header states for a wrapped header, and header states become footer
            // states for a wrapped footer.
            if (this instanceof Toggleable && wrappedComponent instanceof RefreshHeader) {
                if (oldState.isFooter) oldState = oldState.toHeader();
                if (newState.isFooter) newState = newState.toHeader();
            } else if (this instanceof RefreshHeader && wrappedComponent instanceof Toggleable) {
                if (oldState.isHeader) oldState = oldState.toFooter();
                if (newState.isHeader) newState = newState.toFooter();
            }
            wrappedComponent.onStateChanged(layout, oldState, newState);
        }
    }
}
