/*
 * Shows a bubble popup with an arrow beside an anchor view, using two PopupWindows: a wrap-content
 * one holding the card and arrow, and a full-screen overlay one. A Builder collects the settings,
 * and build() hands them to the constructor, which inflates the layouts, styles the card, pads the
 * content frame for the arrow and wires the click, dismiss and touch handlers. show and
 * showWhenAttached check state and post a positioning task to the anchor. setupArrow sizes and
 * tints the arrow, then posts its placement, and calculateOffsetX/Y give the arrow position inside
 * the frame. The popup observes a LifecycleOwner, so a destroy event marks it destroyed and closes
 * both windows.
 */
package com.android.widget.popup;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.helper.DensityUtil;
import com.android.widget.popup.view.AnchorOverlayView;
import com.android.widget.popup.view.ContentLayout;
import com.xt3011.gameapp.R;

import java.lang.ref.WeakReference;

import app.listener2.DispatchClickListener;
import app.popup.CircularRevealHideRunnable;
import app.popup.PopupDismissListener;
import app.popup.PopupDismissRunnable;
import app.popup.PopupPositionRunnable;
import app.popup.PopupTouchListener;
import app.ui3.AlignMode;
import app.ui3.EaseType;
import app.ui3.EdgeSide;
import app.ui3.MotionEffect;
import app.ui3.TransitionType;
import app.download2.UiTaskRunnable;

/**
 * 快捷气泡弹窗
 *
 * <p>以锚点为基准，在锚点上方、下方、左侧或右侧展示带箭头的气泡弹窗。</p>
 */
public class QuickPopup extends ContextWrapper implements DefaultLifecycleObserver {
    public static final int DEFAULT_FLAGS = 0;

    /** 主线程 Handler，用于调度关闭任务 */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** 缓存的关闭任务 */
    public final PopupDismissRunnable dismissRunnable = new PopupDismissRunnable(this, 1);

    /** 是否正在显示 */
    public boolean showing = false;

    /** 是否已经被销毁 */
    public boolean destroyed = false;

    /** 弹窗配置参数 */
    public final Builder builder;

    /** 弹窗根容器 */
    public View popupView;

    /** 弹窗外层容器(箭头与内容卡片的父容器) */
    public FrameLayout wrapperLayout;

    /** 弹窗内容主体容器 */
    public FrameLayout contentFrame;

    /** 弹窗内容卡片容器 */
    public ContentLayout cardLayout;

    /** 弹窗箭头图标 */
    public AppCompatImageView arrowView;

    /** 主弹窗窗口(尺寸{@link ViewGroup.LayoutParams#WRAP_CONTENT}) */
    public final PopupWindow popupWindow;

    /** 覆盖层窗口(尺寸{@link ViewGroup.LayoutParams#MATCH_PARENT}) */
    public final PopupWindow overlayWindow;

    /**
     * Applies most Builder settings once: alpha, radius, elevation, colours, padding, margin,
     * focus, customView and placement are read only here. setupArrow and the offset methods read
     * the Builder again each time they run.
     */
    public QuickPopup(Context context, @NonNull Builder builder) {
        super(context);
        this.builder = builder;
        // Inflated with a null parent, so the root's layout_ attributes are ignored and the
        // PopupWindow's wrap-content size applies.
        popupView = LayoutInflater.from(context).inflate(R.layout.widget_quick_popup, null);
        wrapperLayout = popupView.findViewById(R.id.popup_wrapper);
        contentFrame = popupView.findViewById(R.id.popup_content);
        cardLayout = popupView.findViewById(R.id.popup_card);
        arrowView = popupView.findViewById(R.id.popup_arrow);

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View overlayView = LayoutInflater.from(context).inflate(R.layout.widget_quick_popup_overlay, null);
        AnchorOverlayView anchorOverlayView = overlayView.findViewById(R.id.anchor_overlay_view);
        // The overlay fills the whole window area; dismiss and onDestroy close it together with
        // the main window.
        overlayWindow = new PopupWindow(overlayView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 注册生命周期
        if (null == builder.lifecycleOwner) {
            // Without an explicit owner, a context that is itself a LifecycleOwner is adopted and
            // stored back into the Builder, so dismiss and showWhenAttached use the same owner; a
            // plain Context leaves it null and the popup follows no lifecycle.
            if (context instanceof LifecycleOwner) {
                builder.lifecycleOwner = ((LifecycleOwner) context);
                builder.lifecycleOwner.getLifecycle().addObserver(this);
            }
        } else {
            builder.lifecycleOwner.getLifecycle().addObserver(this);
        }

        // 弹窗背景、圆角、阴影、主体内边距
        cardLayout.setAlpha(builder.alpha);
        cardLayout.setRadius(builder.cornerRadius);
        ViewCompat.setElevation(cardLayout, builder.elevation);

        // 设置圆角背景色
        GradientDrawable cardBackgroundDrawable = new GradientDrawable();
        // A GradientDrawable rather than a plain colour is used so the fill follows cornerRadius.
        cardBackgroundDrawable.setColor(builder.backgroundColor);
        cardBackgroundDrawable.setCornerRadius(builder.cornerRadius);
        cardLayout.setBackground(cardBackgroundDrawable);
        // 卡片内容的内边距
        cardLayout.setPadding(
                builder.paddingLeft, builder.paddingTop,
                builder.paddingRight, builder.paddingBottom);
        // 弹窗外层容器的右边距
        if (wrapperLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams) wrapperLayout.getLayoutParams());
            marginLayoutParams.setMargins(0, 0, builder.rightMargin, 0);
        }

        // 配置弹窗行为
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(builder.focusable);
        // A transparent background keeps the window itself invisible, so only the card and arrow
        // show.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setElevation(builder.elevation);
        // 设置弹窗是否附着于父窗口的 DecorView 范围内
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            popupWindow.setAttachedInDecor(builder.attachedInDecor);
        }

        // 自定义内容主体视图
        if (null != builder.customView) {
            cardLayout.removeAllViews();
            cardLayout.addView(builder.customView);
        }
        // 箭头、内容内边距
        updateContentPadding();

        // 弹窗外层容器点击事件
        wrapperLayout.setOnClickListener(new DispatchClickListener(2, this, null));

        // 弹窗关闭监听
        popupWindow.setOnDismissListener(new PopupDismissListener(this, null));

        // 触摸拦截处理
        popupWindow.setTouchInterceptor(new PopupTouchListener(this));

        // 移除弹窗布局的系统 Insets 填充
        disableFitsSystemWindows(popupView);
    }

    /**
     * 递归禁用视图及其所有子视图的 FitsSystemWindows。
     *
     * @param view 起始视图
     */
    public static void disableFitsSystemWindows(View view) {
        // Precondition: the start view must be a ViewGroup, or the cast throws ClassCastException.
        // The loop clears each direct child, and recursion clears deeper levels only through
        // children that are ViewGroups.
        ViewGroup viewGroup = (ViewGroup) view;
        viewGroup.setFitsSystemWindows(false);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            child.setFitsSystemWindows(false);
            if (child instanceof ViewGroup) {
                disableFitsSystemWindows(child);
            }
        }
    }

    /**
     * 获取指定视图在屏幕的坐标(左上角)
     * @param view 视图
     * @return 屏幕坐标
     */
    @NonNull
    public static Point getScreenLocation(@NonNull View view) {
        int[] location = new int[2];
        // Gives absolute screen pixels, status bar included; the offset methods compare two such
        // points, so only their difference matters.
        view.getLocationOnScreen(location);
        return new Point(location[0], location[1]);
    }

    /**
     * 隐藏弹窗
     */
    public final void dismiss() {
        // Calling again after closing, or before the popup was shown, does nothing.
        if (!showing) {
            return;
        }
        // The circular branch only posts a hide animation, handing it a second
        // PopupDismissRunnable. It does not itself change showing, the windows, the observer or
        // the pending close task.
        if (builder.animation == EaseType.CIRCULAR) {
            // 以圆形动画隐藏内容后关闭弹窗
            final View popupContentView = popupWindow.getContentView();
            final CircularRevealHideRunnable circularRevealHideRunnable = new CircularRevealHideRunnable(
                    this, popupContentView, builder.animationDuration, new PopupDismissRunnable(this, 0));
            // Posting to the content view runs the animation on the UI thread after work already
            // queued there.
            popupContentView.post(circularRevealHideRunnable);
        } else {
            // Cleared before the windows close, so any dismiss() call triggered while closing
            // stops at the guard.
            showing = false;
            popupWindow.dismiss();
            overlayWindow.dismiss();
            if (null != builder.lifecycleOwner) {
                // Once removed, a later destroy event no longer reaches onDestroy;
                // showWhenAttached adds the observer back for the next show.
                builder.lifecycleOwner.getLifecycle().removeObserver(this);
            }
            handler.removeCallbacks(dismissRunnable);
        }
    }

    /**
     * 计算 X 方向偏移(相对于内容容器左上角的坐标)
     *
     * @param anchorView 指示锚点视图
     * @return X 方向的偏移
     */
    public final float calculateOffsetX(@NonNull View anchorView) {
        // The result is the arrow's left edge inside the content frame, in pixels. The two screen
        // x values give the anchor's position relative to the frame.
        int popupWindowX = getScreenLocation(contentFrame).x;
        int viewX = getScreenLocation(anchorView).x;

        // 弹窗宽度
        float originalMaxOffset = getPopupWidth();

        // 偏移的可用范围
        float contentMinOffset = builder.arrowSize * builder.arrowFactor + 0;
        // With the defaults (arrowSize 12, factor 2.5, rightMargin 0) and a 300 px popup: min = 30
        // and max = 300 - 30 = 270, so a clamped arrow stays 30 px from either end.
        float contentMaxOffset = originalMaxOffset - contentMinOffset - builder.rightMargin - 0;

        // Any mode other than the two handled below returns 0, the frame's left edge.
        AlignMode alignMode = builder.alignMode;
        // The arrow correction is half of the current arrowSize. With the default 12, a 200 px
        // wrapper and ratio 0.5, this returns 94.
        if (alignMode == AlignMode.ALIGN_BODY) {
            // 按对齐比例取主体位置 - 箭头修正值
            return wrapperLayout.getWidth() * builder.alignRatio - 0.5f * builder.arrowSize;
        }

        // 锚点对齐模式
        if (alignMode == AlignMode.ALIGN_ANCHOR) {
            // 锚点完全位于弹窗左侧
            if (anchorView.getWidth() + viewX < popupWindowX) {
                return contentMinOffset;
            }
            int popupWidth = getPopupWidth();
            // 锚点完全位于弹窗右侧
            if (popupWidth + popupWindowX < viewX) {
                return contentMaxOffset;
            }
            // Example: anchor at x 500 and 80 wide, frame at x 400, ratio 0.5, arrowSize 12: 500 +
            // 40 - 400 - 6 = 134, which puts the arrow's centre under the anchor's middle.
            float finalOffset = viewX + anchorView.getWidth() * builder.alignRatio - popupWindowX - 0.5f * builder.arrowSize;
            // 偏移过小，限定为最小数值
            if (finalOffset <= builder.arrowSize * 2) {
                return contentMinOffset;
            }
            // 偏移过大，限定为最大数值
            if (finalOffset > popupWidth - builder.arrowSize * 2) {
                return contentMaxOffset;
            }

            return finalOffset;
        }
        return 0;
    }

    /**
     * 计算 Y 方向偏移(相对于内容容器左上角的坐标)
     *
     * @param anchorView 指示锚点视图
     * @return Y 方向的偏移
     */
    public final float calculateOffsetY(@NonNull View anchorView) {
        // 扣除状态栏高度后的 Y 坐标
        int statusBarHeight = DensityUtil.getStatusBarHeight(this);
        // Both y values are shifted by the same status bar height, so they share one reference
        // point. The result is the arrow's top edge inside the content frame.
        int popupWindowY = getScreenLocation(contentFrame).y - statusBarHeight;
        int viewY = getScreenLocation(anchorView).y - statusBarHeight;

        // 弹窗高度
        float originalMaxOffset = getPopupHeight();

        // 偏移的可用范围
        float contentMinOffset = builder.arrowSize * builder.arrowFactor + 0;
        // Unlike the horizontal case, no margin is subtracted: a 200 px popup with the defaults
        // gives a range of 30 to 170.
        float contentMaxOffset = originalMaxOffset - contentMinOffset - 0 - 0;
        // Integer division, so 12 gives 6 and 13 also gives 6.
        float arrowMargin = builder.arrowSize / 2;

        AlignMode alignMode = builder.alignMode;
        // Body mode ignores the anchor: a 120 px wrapper at ratio 0.5 gives 60 - 6 = 54.
        if (alignMode == AlignMode.ALIGN_BODY) {
            // 按对齐比例取主体位置 - 半个箭头长度
            return this.wrapperLayout.getHeight() * builder.alignRatio - arrowMargin;
        }
        // 锚点对齐模式
        if (alignMode == AlignMode.ALIGN_ANCHOR) {
            // 锚点完全位于弹窗上方
            if (anchorView.getHeight() + viewY < popupWindowY) {
                return contentMinOffset;
            }
            int popupHeight = getPopupHeight();
            // 锚点完全位于弹窗下方
            if (popupHeight + popupWindowY < viewY) {
                return contentMaxOffset;
            }
            // Example: anchor at y 300 and 40 high, frame at y 280, defaults: 300 + 20 - 280 - 6 =
            // 34. That is above the snap threshold of 24, so it is returned as is.
            float finalOffset = viewY + anchorView.getHeight() * builder.alignRatio - popupWindowY - arrowMargin;
            // 偏移过小，限定为最小数值
            if (finalOffset <= builder.arrowSize * 2) {
                return contentMinOffset;
            }
            // 偏移过大，限定为最大数值
            if (finalOffset > popupHeight - builder.arrowSize * 2) {
                return contentMaxOffset;
            }

            return finalOffset;
        }
        // Unhandled align modes place the arrow at the frame's top.
        return 0;
    }

    /**
     * 获取弹窗高度
     * @return 高度(像素)
     */
    public final int getPopupHeight() {
        // Integer.MIN_VALUE means no fixed height. The measured height is used instead, and it
        // stays 0 until the popup view has been measured.
        return builder.height != Integer.MIN_VALUE ? builder.height : popupView.getMeasuredHeight();
    }

    /**
     * 获取弹窗宽度
     * @return 宽度(像素)
     */
    public final int getPopupWidth() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        Point point = new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
        // The measured width is capped at maxWidth, which the Builder sets to the screen width; a
        // negative value gives 0.
        int width = popupView.getMeasuredWidth();
        if (width < 0) {
            return 0;
        }
        return Math.min(width, builder.maxWidth);
    }

    /**
     * 配置箭头样式，并在内容卡片布局后执行箭头定位
     *
     * @param anchorView 指示锚点视图
     */
    public final void setupArrow(View anchorView) {
        // 设置箭头尺寸
        arrowView.setLayoutParams(new FrameLayout.LayoutParams(builder.arrowSize, builder.arrowSize));
        // Uses the card's alpha so the arrow and the card fade alike.
        arrowView.setAlpha(builder.alpha);

        arrowView.setPadding(0, 0, 0, 0);

        // 设置箭头着色
        if (builder.tintColor != Integer.MIN_VALUE) {
            ImageViewCompat.setImageTintList(arrowView, ColorStateList.valueOf(builder.tintColor));
        } else {
            // 未设置着色时，使用背景色
            ImageViewCompat.setImageTintList(arrowView, ColorStateList.valueOf(builder.backgroundColor));
        }
        // The outline comes from the view's rectangular bounds, which shapes the arrow's elevation
        // shadow.
        arrowView.setOutlineProvider(ViewOutlineProvider.BOUNDS);

        // 在内容卡片 post 后执行，确保已获取到正确尺寸
        cardLayout.post(new androidx.constraintlayout.motion.widget.SharedBiRunnable(9, this, anchorView));
    }

    /**
     * Points the arrow at the anchor again after the anchor has moved (same as setupArrow).
     */
    public final void updateAnchor(View anchorView) {
        // Each call reapplies the arrow style and queues another placement task.
        setupArrow(anchorView);
    }

    /**
     * 设置内容容器的内边距，为箭头与阴影预留空间，
     * 避免箭头遮挡主体内容
     */
    public final void updateContentPadding() {
        // One less than arrowSize (11 with the default 12); elevation is truncated to whole
        // pixels, so 2.5f becomes 2.
        int arrowSize = builder.arrowSize - 1;
        int elevation = (int) builder.elevation;
        switch (builder.placement) {
            case TOP:
            case BOTTOM:
                // Vertical placements reserve arrow space at the top and the bottom, the bottom
                // taking the larger of arrow and shadow, for example max(11, 2) = 11; the shadow
                // space goes on the sides.
                contentFrame.setPadding(elevation, arrowSize, elevation, Math.max(arrowSize, elevation));
                break;

            case LEFT:
            case RIGHT:
                // Horizontal placements swap this: arrow space on the left and right, shadow at
                // the top and bottom. Any other placement leaves the inflated padding as it is.
                contentFrame.setPadding(arrowSize, elevation, arrowSize, elevation);
                break;
        }
    }

    /**
     * 确认锚点视图已附着且弹窗未显示、未销毁后，
     * 通过锚点 post 执行弹窗显示任务
     *
     * @param anchorView    锚点视图
     * @param popupMeasured 弹窗定位任务
     */
    @MainThread
    public final void showWhenAttached(View anchorView, PopupPositionRunnable popupMeasured) {
        // 避免重复显示和非法状态
        if (showing || destroyed || popupWindow.getContentView().getParent() != null || !ViewCompat.isAttachedToWindow(anchorView)) {
            return;
        }

        // Registered again because the non-circular dismiss path removes the observer.
        if (null != builder.lifecycleOwner) {
            builder.lifecycleOwner.getLifecycle().addObserver(this);
        }
        // The task carrying popupMeasured is posted to the anchor, so it runs later on the UI
        // thread, after work already queued on the anchor's handler.
        anchorView.post(new UiTaskRunnable(this, anchorView, 2, popupMeasured));
    }

    /**
     * 在锚点处按偏移显示弹窗
     *
     * @param offsetX    X 偏移
     * @param anchorView 锚点视图
     * @param offsetY    Y 偏移
     */
    public final void show(int offsetX, View anchorView, int offsetY) {
        // The parameter order is x, anchor, y; both offsets are passed unchanged to the
        // positioning task.
        showWhenAttached(anchorView, new PopupPositionRunnable(this, anchorView, offsetX, offsetY, 1));
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        // Closes both windows directly, without dismiss()'s showing check or its animation;
        // destroyed is set first so later show calls are refused.
        destroyed = true;
        overlayWindow.dismiss();
        popupWindow.dismiss();
    }

    /**
     * 弹窗配置构建器
     */
    public static final class Builder {
        /** Context 弱引用，避免内存泄漏 */
        public final WeakReference<Context> contextRef;
        /** 最大宽度(Px) */
        @Px
        public final int maxWidth;
        /** 弹窗高度(Px) */
        @Px
        public final int height;
        /** 内容卡片内边距 */
        @Px
        public int paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0;
        /** 弹窗外层容器右边距 */
        @Px
        public int rightMargin = 0;

        public boolean enabled = true;
        /** 箭头着色 */
        @ColorInt
        public final int tintColor;
        /** 箭头尺寸(Px) */
        @Px
        public int arrowSize = 12;
        /** 箭头定位修正值(半个箭头尺寸, Px) */
        public final float arrowMargin = 0.5f * arrowSize;
        /** 对齐比例(范围[0, 1]) */
        @FloatRange(from = 0, to = 1)
        public final float alignRatio = 0.5f;

        /** 箭头最小偏移系数(最小偏移 = arrowSize × arrowFactor) */
        public final float arrowFactor = 2.5f;

        /** 对齐模式 */
        public AlignMode alignMode = AlignMode.ALIGN_ANCHOR;
        /** 弹窗与锚点之间的显示位置关系 */
        public EdgeSide placement = EdgeSide.BOTTOM;
        /** 弹窗偏移 */
        public float offset = 0f;

        /** 背景圆角半径 */
        @Px
        public float cornerRadius = 5.0f;

        /** 透明度 */
        @FloatRange(from = 0, to = 1)
        public float alpha = 1f;
        /** 弹窗阴影(Px) */
        public float elevation = 2f;
        /** 用户指定的弹窗内容 */
        public View customView = null;
        /** 背景颜色 */
        @ColorInt
        public int backgroundColor = Color.BLACK;

        /** 遮罩颜色 */
        @ColorInt
        public final int shadowColor = Color.parseColor("#80000000");
        /** 是否显示遮罩 */
        public final boolean shadowEnabled = true;

        /** 自动关闭延时(ms) */
        public final long autoDismissDelay = 4000;
        /** 是否自动关闭 */
        public boolean autoDismiss = true;
        /** 生命周期 */
        public LifecycleOwner lifecycleOwner = null;
        /** 显示/隐藏动画类型 */
        public EaseType animation = EaseType.FADE;

        /** 弹窗窗口的样式资源 ID */
        @StyleRes
        public final int popupStyleRes = Integer.MIN_VALUE;
        /** 弹窗内容区域的样式资源 ID */
        @StyleRes
        public final int contentStyleRes = Integer.MIN_VALUE;

        /** 过渡动画类型 */
        public final TransitionType transitionType = TransitionType.FADE;
        /** 动画时长(ms) */
        public final long animationDuration = 500;

        /** 裁剪模式 */
        public final MotionEffect clipMode = MotionEffect.NONE;

        /** 锚点视图 ID */
        public final int anchorId = Integer.MIN_VALUE;
        /** 弹窗是否可获取焦点 */
        public boolean focusable = true;
        /** 是否附着于 DecorView */
        public final boolean attachedInDecor = true;

        /**
         * Only a weak reference to the context is kept, so build() passes whatever it still holds,
         * which is null once the context has been collected.
         */
        public Builder(Context context) {
            contextRef = new WeakReference<>(context);
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            Point point = new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
            // maxWidth defaults to the full screen width in pixels, taken from the system display
            // metrics.
            maxWidth = point.x;
            // Integer.MIN_VALUE in height and tintColor means unset; getPopupHeight and setupArrow
            // test for exactly this value.
            height = Integer.MIN_VALUE;
            tintColor = Integer.MIN_VALUE;
        }

        @NonNull
        public QuickPopup build() {
            // Each call makes a new popup that shares this Builder, and its constructor may write
            // lifecycleOwner back into it.
            return new QuickPopup(contextRef.get(), this);
        }
    }
}
